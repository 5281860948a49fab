// Local stand-in for the NetEase IM SDK (no registry serves it): the entry point to its services,
// all backed by the in-memory IM of LocalIm.
package com.netease.nimlib.sdk;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
  private static final Map<Class<?>, Object> SERVICES = new HashMap<>();

  @SuppressWarnings("unchecked")
  public static synchronized <T> T getService(Class<T> type) {
    Object service = SERVICES.get(type);
    if (service == null) {
      try {
        service = type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new IllegalArgumentException(type.getName(), e);
      }
      SERVICES.put(type, service);
    }
    return (T) service;
  }

  public static String getCurrentAccount() {
    return LocalIm.account;
  }
}
