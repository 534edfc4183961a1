/*
 * Holds one saved search: its query string, the cg and w values with their description texts, q, a
 * total_list count and a query_id. There are no defaults beyond Java's, so total_list and query_id
 * read 0 and every string reads null until set.
 */
package com.fenlavan.datasets;

public class FavoriteSearches {
	
	private String query;
	private String cg;
	private String w;
	private String w_desc;
	private String cg_desc;
    private String q;
    private int total_list;
    private long query_id;

    public String getQuery() {
		return query;
	}
	public void setQuery(String query) {
		this.query = query;
	}
	public String getW() {
		return w;
	}
	public void setW(String w) {
		this.w = w;
	}
	public String getW_desc() {
		return w_desc;
	}
	public void setW_desc(String w_desc) {
		this.w_desc = w_desc;
	}
	public String getCg() {
		return cg;
	}
	public void setCg(String cg) {
		this.cg = cg;
	}
	public String getCg_desc() {
		return cg_desc;
	}
	public void setCg_desc(String cg_desc) {
		this.cg_desc = cg_desc;
	}
	public String getQ() {
		return q;
	}
	public void setQ(String q) {
		this.q = q;
	}
	public int getTotal_list() {
		return total_list;
	}
	public void setTotal_list(int total_list) {
		this.total_list = total_list;
	}
	public long getQuery_id() {
		return query_id;
	}
	public void setQuery_id(long query_id) {
		this.query_id = query_id;
	}

	
}
