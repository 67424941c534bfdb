/*
 * Stand-in for the billing platform's client library class
 * com.bln.framework.mo.type.edi.client.IClientMo, which no registry serves and is not rebuilt: only
 * the members the backstage calls. A message to an SSP service: the service id and named request
 * rows going out, the return code, error code, description and named response rows coming back.
 */
package com.bln.framework.mo.type.edi.client;

import com.bln.framework.persist.row.IRow;

import java.util.List;

public interface IClientMo {

	void setServiceId(String serviceId);

	void setRowOfReq(String name, IRow row);

	String getReturnCode();

	String getErrorCode();

	String getErrorDesc();

	/** The response rows of that name, or null if the response has none. */
	List<IRow> getRowsOfResp(String name);
}
