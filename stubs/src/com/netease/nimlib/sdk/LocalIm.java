// Local stand-in for the NetEase IM cloud (neither the SDK nor the cloud can be had): the state
// of a small in-memory IM shared by the stand-ins of the SDK and of the kits. Accounts are the ones
// the app server created (create_wyuser): register them here, or set tokenSource and nameSource
// to look their tokens and names up (e.g. the server replacement's imToken and imName); login
// checks the token. Friends, friend and team requests (system messages), teams with their members
// and messages live here; post() takes the custom messages the app server sends (red packets,
// transfers), in the form of its ImPoster, and setMember the team changes it makes.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.constant.TeamMemberType;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfo;
import com.netease.yunxin.kit.corekit.im.model.SystemMessageInfoType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;

public final class LocalIm {
  /** The logged-in account, or null. */
  public static String account;
  public static final Map<String, String> tokens = new HashMap<>();
  public static final Map<String, NimUserInfo> users = new HashMap<>();
  /** Looks an account's token up when it was not registered (e.g. server::imToken). */
  public static Function<String, String> tokenSource;
  /** Looks an account's name up (e.g. server::imName); a name found there is the account's name. */
  public static Function<String, String> nameSource;
  public static MsgAttachmentParser parser;
  /** owner account -> friend account -> alias */
  public static final Map<String, Map<String, String>> friends = new HashMap<>();
  public static final Map<String, Set<String>> blacks = new HashMap<>();
  public static final List<SystemMessageInfo> systemMessages = new ArrayList<>();
  public static final Map<String, Team> teams = new LinkedHashMap<>();
  public static final Map<String, Map<String, TeamMember>> teamMembers = new HashMap<>();
  public static final List<IMMessage> messages = new ArrayList<>();
  /** uuids of the messages the current account has seen. */
  public static final Set<String> read = new LinkedHashSet<>();
  /** Told of every message sent or received. */
  public static final List<Consumer<IMMessage>> receivers = new ArrayList<>();
  private static long nextId = 1;

  private LocalIm() {}

  public static void register(String account, String token, String name) {
    tokens.put(account, token);
    user(account).name = name;
  }

  /** Whether the account is known here or to the token source. */
  public static boolean exists(String account) {
    return users.containsKey(account) || tokens.containsKey(account)
        || (tokenSource != null && tokenSource.apply(account) != null);
  }

  public static NimUserInfo user(String account) {
    NimUserInfo user = users.computeIfAbsent(account, a -> new NimUserInfo(a, a));
    String name = nameSource == null ? null : nameSource.apply(account);
    if (name != null) {
      user.name = name;
    }
    return user;
  }

  /** The user info of an account known here or to the token source, else null. */
  public static NimUserInfo known(String account) {
    return account != null && exists(account) ? user(account) : null;
  }

  public static InvocationFuture<LoginInfo> login(LoginInfo info) {
    String token = tokens.get(info.getAccount());
    if (token == null && tokenSource != null) {
      token = tokenSource.apply(info.getAccount());
    }
    if (token == null || !token.equals(info.getToken())) {
      return InvocationFuture.failure(302);
    }
    tokens.put(info.getAccount(), token);
    user(info.getAccount());
    account = info.getAccount();
    return InvocationFuture.success(info);
  }

  public static void logout() {
    account = null;
  }

  public static InvocationFuture<Void> send(IMMessage message) {
    if (account == null) {
      return InvocationFuture.failure(1000);
    }
    message.setFromAccount(account);
    deliver(message);
    return InvocationFuture.success(null);
  }

  /** A custom message sent by the app server for account from; sessionType "1" is a team. */
  public static void post(String from, String sessionType, String sessionId, String attach) {
    IMMessage m = new IMMessage(sessionId, "1".equals(sessionType) ? SessionTypeEnum.Team : SessionTypeEnum.P2P,
        MsgTypeEnum.custom, "", parser != null ? parser.parse(attach) : null, attach);
    m.setFromAccount(from);
    deliver(m);
  }

  private static void deliver(IMMessage m) {
    messages.add(m);
    for (Consumer<IMMessage> r : new ArrayList<>(receivers)) {
      r.accept(m);
    }
  }

  /** The messages of a session as the given account sees it, oldest first. */
  public static List<IMMessage> session(String me, String sessionId, SessionTypeEnum type) {
    List<IMMessage> out = new ArrayList<>();
    for (IMMessage m : messages) {
      if (m.getSessionType() != type) {
        continue;
      }
      if (type == SessionTypeEnum.Team ? sessionId.equals(m.getSessionId())
          : (me.equals(m.getFromAccount()) && sessionId.equals(m.getSessionId()))
              || (sessionId.equals(m.getFromAccount()) && me.equals(m.getSessionId()))) {
        out.add(m);
      }
    }
    return out;
  }

  /** Whether a message was sent to the given account (one-to-one, or in a team they are in). */
  public static boolean isFor(IMMessage m, String me) {
    if (me == null) {
      return false;
    }
    return m.getSessionType() == SessionTypeEnum.Team ? member(m.getSessionId(), me) != null
        : me.equals(m.getSessionId()) || me.equals(m.getFromAccount());
  }

  public static Map<String, String> friendsOf(String owner) {
    return friends.computeIfAbsent(owner, a -> new LinkedHashMap<>());
  }

  public static void makeFriends(String a, String b) {
    friendsOf(a).putIfAbsent(b, "");
    friendsOf(b).putIfAbsent(a, "");
  }

  public static SystemMessageInfo systemMessage(SystemMessageInfoType type, String from, String to,
      String targetId, String content) {
    SystemMessageInfo info = new SystemMessageInfo(nextId++, type, from, to, targetId, content);
    systemMessages.add(info);
    return info;
  }

  /** A friend request from one account to another, as the addressee's system message. */
  public static SystemMessageInfo friendRequest(String from, String to, String message) {
    return systemMessage(SystemMessageInfoType.AddFriend, from, to, to, message);
  }

  /** An application to join a team, as a system message to its owner and managers. */
  public static void applyJoinTeam(String from, String tid, String message) {
    for (TeamMember m : members(tid).values()) {
      if (m.type == TeamMemberType.Owner || m.type == TeamMemberType.Manager) {
        systemMessage(SystemMessageInfoType.ApplyJoinTeam, from, m.account, tid, message);
      }
    }
  }

  public static Team createTeam(String tid, String name, String owner, String... others) {
    Team team = new Team(tid);
    team.name = name;
    team.creator = owner;
    teams.put(tid, team);
    members(tid).put(owner, new TeamMember(tid, owner, TeamMemberType.Owner));
    for (String a : others) {
      members(tid).put(a, new TeamMember(tid, a, TeamMemberType.Normal));
    }
    return team;
  }

  public static Map<String, TeamMember> members(String tid) {
    return teamMembers.computeIfAbsent(tid, t -> new LinkedHashMap<>());
  }

  /** A team change made by the app server: the member's new type ("Owner", "Manager", "Normal"), or null when removed. */
  public static void setMember(String tid, String account, String type) {
    TeamMember member = member(tid, account);
    if (type == null) {
      members(tid).remove(account);
    } else if (member != null) {
      member.type = TeamMemberType.valueOf(type);
    }
  }

  public static TeamMember member(String tid, String account) {
    return account == null ? null : members(tid).get(account);
  }

  public static List<Team> myTeams() {
    List<Team> out = new ArrayList<>();
    for (Team t : teams.values()) {
      if (member(t.id, account) != null) {
        out.add(t);
      }
    }
    return out;
  }

  public static Set<String> blacksOf(String owner) {
    return blacks.computeIfAbsent(owner, a -> new LinkedHashSet<>());
  }

  /** Forgets everything (between tests). */
  public static void reset() {
    account = null;
    tokenSource = null;
    nameSource = null;
    tokens.clear();
    users.clear();
    friends.clear();
    blacks.clear();
    systemMessages.clear();
    teams.clear();
    teamMembers.clear();
    messages.clear();
    read.clear();
    receivers.clear();
  }
}
