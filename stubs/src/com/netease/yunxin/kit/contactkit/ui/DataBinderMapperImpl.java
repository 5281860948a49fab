// Local stand-in for the NetEase IM UI kit (no registry serves it): the contact kit's data-binding mapper, which the app's mapper lists as a
// dependency. The kit's screens here use view binding only, so it maps nothing, as the list library's mapper does.
package com.netease.yunxin.kit.contactkit.ui;

public class DataBinderMapperImpl extends com.aracoix.register.DataBinderMapperImpl {
}
