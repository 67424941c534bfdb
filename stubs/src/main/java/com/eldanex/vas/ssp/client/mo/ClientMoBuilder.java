/*
 * Stand-in for the billing platform's SSP client library class
 * com.eldanex.vas.ssp.client.mo.ClientMoBuilder, which is not rebuilt: build() as the backstage
 * calls it, plus the wire form the SSP client stand-in sends and reads (JSON, UTF-8):
 *   request  {"service_id":"...","req":{"<name>":{row}}}
 *   response {"return_code":"00","error_code":"","error_desc":"","resp":{"<name>":[{row},...]}}
 * where a row is an object of string values, and a list value is a list of sub rows.
 */
package com.eldanex.vas.ssp.client.mo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bln.framework.mo.type.edi.client.IClientMo;
import com.bln.framework.persist.row.IRow;
import com.bln.framework.persist.row.Row;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClientMoBuilder {

	public static IClientMo build() {
		return new ClientMo();
	}

	/** The request of a message built by build(), as it goes on the wire. */
	public static String requestOf(IClientMo mo) {
		return JSON.toJSONString(((ClientMo) mo).request());
	}

	/** A message holding the response read from the wire. */
	public static IClientMo responseOf(String body) {
		JSONObject json = JSON.parseObject(body);
		ClientMo mo = new ClientMo();
		mo.returnCode = json.getString("return_code");
		mo.errorCode = json.getString("error_code");
		mo.errorDesc = json.getString("error_desc");
		JSONObject resp = json.getJSONObject("resp");
		if (resp != null) {
			for (String name : resp.keySet()) {
				List<IRow> rows = new ArrayList<IRow>();
				JSONArray array = resp.getJSONArray(name);
				for (int i = 0; i < array.size(); i++) {
					rows.add(Row.of(array.getJSONObject(i)));
				}
				mo.respRows.put(name, rows);
			}
		}
		return mo;
	}

	static class ClientMo implements IClientMo {

		private String serviceId;
		private final Map<String, IRow> reqRows = new LinkedHashMap<String, IRow>();
		private String returnCode;
		private String errorCode;
		private String errorDesc;
		private final Map<String, List<IRow>> respRows = new LinkedHashMap<String, List<IRow>>();

		public void setServiceId(String serviceId) {
			this.serviceId = serviceId;
		}

		public void setRowOfReq(String name, IRow row) {
			reqRows.put(name, row);
		}

		public String getReturnCode() {
			return returnCode;
		}

		public String getErrorCode() {
			return errorCode;
		}

		public String getErrorDesc() {
			return errorDesc;
		}

		public List<IRow> getRowsOfResp(String name) {
			return respRows.get(name);
		}

		Map<String, Object> request() {
			Map<String, Object> req = new LinkedHashMap<String, Object>();
			for (Map.Entry<String, IRow> e : reqRows.entrySet()) {
				req.put(e.getKey(), ((Row) e.getValue()).asMap());
			}
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("service_id", serviceId);
			map.put("req", req);
			return map;
		}

		@Override
		public String toString() {
			if (returnCode == null) {
				return JSON.toJSONString(request());
			}
			return "return_code=" + returnCode + ", error_code=" + errorCode + ", error_desc="
					+ errorDesc + ", resp=" + respRows;
		}
	}
}
