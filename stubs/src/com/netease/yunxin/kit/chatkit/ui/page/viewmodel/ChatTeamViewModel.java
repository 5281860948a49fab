// Local stand-in for the NetEase IM UI kit (no registry serves it): a team chat.
package com.netease.yunxin.kit.chatkit.ui.page.viewmodel;

public class ChatTeamViewModel extends ChatBaseViewModel {
}
