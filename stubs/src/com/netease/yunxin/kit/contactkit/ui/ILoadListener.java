// Local stand-in for the NetEase IM UI kit (no registry serves it): paging of a contact list.
package com.netease.yunxin.kit.contactkit.ui;

public interface ILoadListener {
  boolean hasMore();

  void loadMore(Object last);
}
