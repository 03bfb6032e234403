package com.solnorix.android.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: its items, its page index and size, the total count and whether more
 * pages follow.
 */
public class PagingEntity<T> implements Serializable {

   private List<T> list;
   private int pageIndex;
   private int pageSize;
   private int totalCount;
   private boolean hasMore;

   public List<T> getList() {
      return list;
   }

   public int getPageIndex() {
      return pageIndex;
   }

   public int getPageSize() {
      return pageSize;
   }

   public int getTotalCount() {
      return totalCount;
   }

   public boolean isHasMore() {
      return hasMore;
   }

   public void setList(List<T> list) {
      this.list = list;
   }

   public void setPageIndex(int pageIndex) {
      this.pageIndex = pageIndex;
   }

   public void setPageSize(int pageSize) {
      this.pageSize = pageSize;
   }

   public void setTotalCount(int totalCount) {
      this.totalCount = totalCount;
   }

   public void setHasMore(boolean hasMore) {
      this.hasMore = hasMore;
   }
}
