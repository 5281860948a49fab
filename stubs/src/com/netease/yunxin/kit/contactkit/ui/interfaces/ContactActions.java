// Local stand-in for the NetEase IM UI kit (no registry serves it): the listeners of the contact list, by view type.
package com.netease.yunxin.kit.contactkit.ui.interfaces;

import java.util.HashMap;
import java.util.Map;

public class ContactActions {
  public final Map<Integer, IContactClickListener> contactListeners = new HashMap<>();
  public final Map<Integer, IContactSelectorClickListener> selectorListeners = new HashMap<>();

  public void addContactListener(int viewType, IContactClickListener listener) {
    contactListeners.put(viewType, listener);
  }

  public void addSelectorListener(int viewType, IContactSelectorClickListener listener) {
    selectorListeners.put(viewType, listener);
  }
}
