/*
 * Stand-in for SQL Server, which can't run here: a JDBC driver that hands each statement to one
 * in-process H2 database in MSSQLServer mode. Every SQL Server database is a schema of it; the URL
 * jdbc:standin-sqlserver:NAME opens a connection whose default schema is NAME. Before H2 sees it,
 * the SQL is turned from T-SQL naming into H2's: X.dbo.T and [X].[dbo].[T] become schema X, table T.
 * COUNT gives SQL Server's INT and AVG (used on integer columns) SQL Server's BIGINT, fraction
 * dropped. Words that H2 reserves but SQL Server does not (DAY, VALUE, ...) stay plain column
 * names. Each schema gets a sysobjects view over H2's information schema. On the first connection
 * it loads the schema files db/sqlserver/*.sql of the classpath, in name order.
 */
package standin.sqlserver;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.util.StreamUtils;

public class Driver implements java.sql.Driver {

	static final String PREFIX = "jdbc:standin-sqlserver:";
	static final String H2_URL = "jdbc:h2:mem:sqlserver;MODE=MSSQLServer;DATABASE_TO_UPPER=FALSE;"
			+ "CASE_INSENSITIVE_IDENTIFIERS=TRUE;DB_CLOSE_DELAY=-1;"
			// words H2 reserves but SQL Server leaves free as column names (day, value, ...)
			+ "NON_KEYWORDS=DAY,MONTH,YEAR,HOUR,MINUTE,SECOND,VALUE";

	private static final Pattern DB_DBO = Pattern.compile("(\\[?\\w+\\]?)\\s*\\.\\s*(\\[dbo\\]|dbo)?\\s*\\.",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern BARE_DBO = Pattern.compile("(?<![\\w.\\]])(\\[dbo\\]|dbo)\\s*\\.",
			Pattern.CASE_INSENSITIVE);
	private static final Pattern AGGREGATE = Pattern.compile("\\b(count|avg)\\s*\\(", Pattern.CASE_INSENSITIVE);

	private static boolean loaded;

	static {
		try {
			DriverManager.registerDriver(new Driver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		String schema = url.substring(PREFIX.length());
		Connection h2 = new org.h2.Driver().connect(H2_URL, new Properties());
		Connection connection = wrap(h2);
		load(connection);
		if (!schema.isEmpty()) {
			try (Statement s = h2.createStatement()) {
				s.execute("SET SCHEMA \"" + schema + "\"");
			}
		}
		return connection;
	}

	/** Turns T-SQL naming and result types into H2's. */
	public static String translate(String sql) {
		StringBuffer sb = new StringBuffer();
		Matcher m = DB_DBO.matcher(sql);
		while (m.find()) {
			m.appendReplacement(sb, "$1.");
		}
		m.appendTail(sb);
		String s = BARE_DBO.matcher(sb.toString()).replaceAll("");
		StringBuilder out = new StringBuilder();
		int from = 0;
		Matcher a = AGGREGATE.matcher(s);
		while (a.find(from)) {
			int close = closing(s, a.end() - 1);
			if (close < 0) {
				break;
			}
			boolean count = a.group(1).equalsIgnoreCase("count");
			// SQL Server's integer AVG drops the fraction; H2's CAST would round it
			out.append(s, from, a.start()).append(count ? "CAST(" : "CAST(TRUNC(").append(a.group(1)).append('(')
					.append(translate(s.substring(a.end(), close))).append(count ? ") AS INT" : ")) AS BIGINT")
					.append(')');
			from = close + 1;
		}
		return out.append(s.substring(from)).toString();
	}

	private static int closing(String s, int open) {
		int depth = 0;
		for (int i = open; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '(') {
				depth++;
			} else if (c == ')' && --depth == 0) {
				return i;
			}
		}
		return -1;
	}

	private static synchronized void load(Connection connection) throws SQLException {
		if (loaded) {
			return;
		}
		try (Statement s = connection.createStatement()) {
			Resource[] files = new PathMatchingResourcePatternResolver(Driver.class.getClassLoader())
					.getResources("classpath*:db/sqlserver/*.sql");
			Arrays.sort(files, Comparator.comparing(Resource::getFilename));
			for (Resource file : files) {
				String text = StreamUtils.copyToString(file.getInputStream(), StandardCharsets.UTF_8);
				for (String statement : text.split(";\\s*(\\r?\\n|$)")) {
					if (!statement.replaceAll("(?m)^\\s*--.*$", "").trim().isEmpty()) {
						s.execute(statement);
					}
				}
			}
			List<String> schemas = new ArrayList<String>();
			try (ResultSet rs = s.executeQuery("SELECT SCHEMA_NAME FROM INFORMATION_SCHEMA.SCHEMATA "
					+ "WHERE SCHEMA_NAME NOT IN ('INFORMATION_SCHEMA', 'PUBLIC')")) {
				while (rs.next()) {
					schemas.add(rs.getString(1));
				}
			}
			for (String schema : schemas) {
				s.execute("CREATE VIEW IF NOT EXISTS \"" + schema + "\".sysobjects AS SELECT TABLE_NAME AS name, "
						+ "'U' AS xtype FROM INFORMATION_SCHEMA.TABLES WHERE TABLE_TYPE = 'BASE TABLE' AND TABLE_SCHEMA = '"
						+ schema + "'");
			}
		} catch (java.io.IOException e) {
			throw new SQLException(e);
		}
		loaded = true;
	}

	/** Connections and statements pass every SQL text through translate before H2 gets it. */
	static <T> T wrap(final Object target) {
		final Class<?>[] types = target instanceof java.sql.CallableStatement
				? new Class<?>[] { java.sql.CallableStatement.class }
				: target instanceof java.sql.PreparedStatement ? new Class<?>[] { java.sql.PreparedStatement.class }
						: target instanceof Statement ? new Class<?>[] { Statement.class }
								: new Class<?>[] { Connection.class };
		InvocationHandler handler = new InvocationHandler() {
			public Object invoke(Object proxy, java.lang.reflect.Method method, Object[] args) throws Throwable {
				if (args != null && args.length > 0 && args[0] instanceof String
						&& !method.getName().startsWith("set") && !method.getName().startsWith("get")
						&& !method.getName().equals("unwrap")) {
					args[0] = translate((String) args[0]);
				}
				try {
					Object result = method.invoke(target, args);
					return result instanceof Statement && !(proxy instanceof Statement) ? wrap(result) : result;
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
			}
		};
		@SuppressWarnings("unchecked")
		T proxy = (T) Proxy.newProxyInstance(Driver.class.getClassLoader(), types, handler);
		return proxy;
	}

	@Override
	public boolean acceptsURL(String url) {
		return url != null && url.startsWith(PREFIX);
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
