/*
 * Mutable holder of query parameters. Every value is kept as a String, even numeric ones such as
 * the page number and page size, so a caller passes "1" and "20" rather than integers. Nothing is
 * checked or defaulted here, and unset fields stay null.
 */
package com.dorreto.paysdk;

/**
 * 查询参数：分页、交易类型和交易号，数值都按字符串原样传给服务器
 */
public class VFQueryInfo {
    /**
     * Unparsed text: a non-numeric value such as "abc" is accepted and stored unchanged.
     */
    private String currentPage;// 当前页
    private String pageSize;// 每页条数
    private String queryType;// 交易类型
    private String tradeId;// 交易id
    private String tradeVoucherNo;// 交易凭证号

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTradeVoucherNo() {
        return tradeVoucherNo;
    }

    public void setTradeVoucherNo(String tradeVoucherNo) {
        this.tradeVoucherNo = tradeVoucherNo;
    }
}
