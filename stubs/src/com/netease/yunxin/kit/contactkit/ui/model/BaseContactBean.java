// Local stand-in for the NetEase IM UI kit (no registry serves it): an item of the contact list, with its view type.
package com.netease.yunxin.kit.contactkit.ui.model;

import java.io.Serializable;

public abstract class BaseContactBean implements Serializable {
  public int viewType;
}
