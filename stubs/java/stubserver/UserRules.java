// Stand-in for the app's backend, which cannot be had: login, SMS codes and the user's account.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Users live in the state's "users" (User bean fields plus "password", "payPassword" and their
 * own "paths"); SMS codes in the "captchas" collection; sessions map tokens to user ids.
 * <ul>
 * <li>POST login (username, password, type): type 0 password (the stored text or its md5), type 1
 * the last SMS code sent to the phone, type 2 a WeChat unionid with password md5(unionid).
 * Answers UserToken {token, memberId, tencentIMUserSig}.</li>
 * <li>The SMS endpoints keep a code per phone: settings.smsCode when set, else 6 random digits.</li>
 * <li>user/add registers (phone, checkNumber, password, invitationCode[, unionid]).</li>
 * </ul>
 */
final class UserRules extends RuleSet {
    private final Random mRandom = new Random();

    UserRules(Routes routes) {
        super(routes);
    }

    @Override
    void register() {
        r.on("login", this::login);
        r.on("logout", c -> {
            s.closeSession(c.token);
            return ok();
        });

        r.on("captcha/getCaptchaForRegister", c -> sendCode(c, "register"));
        r.on("captcha/getCaptchaForCheck", c -> sendCode(c, "check"));
        r.mine("blockchain/sendTransCode", c -> sendCode(c, "ccv"));

        r.on("user/add", this::registerUser);
        r.on("user/checkUserInfo", c -> {
            // 找回密码: the SMS code proves the phone, then the password is replaced.
            JsonObject user = s.user("phone", c.param("phone"));
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!useCode(c.param("phone"), c.param("checkNumber"))) {
                return fail("验证码错误");
            }
            user.addProperty("password", c.param("password"));
            return ok();
        });

        r.mine("user/getUserInfo", c -> ok(publicUser(c.user)));
        r.mine("user/checkIsLogin", c -> ok(publicUser(c.user)));
        r.mine("user/tencentIMLogin", c -> {
            c.user.addProperty("imLoginTime", now());
            return ok(Json.object("memberId", c.userId(), "tencentIMUserSig", Json.text(c.user, "tencentIMUserSig")));
        });
        r.mine("user/getEChatUserInfo", c -> {
            JsonElement own = s.userPath(c.user, "user/getEChatUserInfo");
            if (own != null) {
                return ok(own);
            }
            // A user without own EChat data (a new one) is known to the chat by its member data.
            return ok(Json.object("encrypt", "echat-member-" + c.userId(), "memberId", c.userId(), "nickname", Json.text(c.user, "nickname"),
                    "avatar", Json.text(c.user, "avatar"), "phone", Json.text(c.user, "phone")));
        });

        r.mine("user/changeHead", c -> {
            c.user.addProperty("avatar", c.param("headImage"));
            return ok();
        });
        r.mine("user/edit", c -> {
            if (c.param("nickName") == null) {
                return fail("请输入昵称");
            }
            c.user.addProperty("nickname", c.param("nickName"));
            return ok();
        });
        r.mine("user/setInvitationCode", c -> {
            JsonObject inviter = s.user("invitationCode", c.param("invitationCode"));
            if (inviter == null) {
                return fail("邀请码不存在");
            }
            return bindReferrer(c.user, inviter);
        });
        r.mine("user/bindingMember", c -> {
            JsonObject inviter = s.user("phone", c.param("phone"));
            if (inviter == null) {
                return fail("该手机号未注册");
            }
            Routes.Reply reply = bindReferrer(c.user, inviter);
            return reply.code == 0 ? ok(publicUser(inviter)) : reply;
        });

        r.on("user/getMemberInfoById", c -> member("id", c.param("memberId")));
        r.on("user/getMemberInfoByPhone", c -> member("phone", c.param("phone")));
        r.on("user/getMemberInfoByInviteCode", c -> member("invitationCode", c.param("inviteCode")));
        r.on("user/checkBindUserInfo", c -> member("phone", c.param("phone")));

        r.mine("user/hasPassword", c -> ok(Json.object("status", Json.text(c.user, "password") != null)));
        r.mine("user/hasPayPwd", c -> ok(Json.object("status", Json.text(c.user, "payPassword") != null)));
        r.mine("user/putPassword", c -> {
            if (!useCode(Json.text(c.user, "phone"), c.param("checkNumber"))) {
                return fail("验证码错误");
            }
            c.user.addProperty("password", c.param("password"));
            return ok();
        });
        r.mine("user/putPayPwd", c -> {
            if (c.param("checkNumber") != null && !useCode(Json.text(c.user, "phone"), c.param("checkNumber"))) {
                return fail("验证码错误");
            }
            c.user.addProperty("payPassword", c.param("payPwd", "password"));
            return ok();
        });
        // The form sends the new password as "password" and the old one as "newPass".
        r.mine("user/chagesUserPassowrd", c -> {
            if (!passwordMatches(c.param("newPass"), Json.text(c.user, "password"))) {
                return fail("原密码错误");
            }
            c.user.addProperty("password", c.param("password"));
            return ok();
        });
        // Likewise "payPwd" is the new pay password and "newPayPwd" the old one.
        r.mine("user/changeUserPayPwd", c -> {
            if (!passwordMatches(c.param("newPayPwd"), Json.text(c.user, "payPassword"))) {
                return fail("原支付密码错误");
            }
            c.user.addProperty("payPassword", c.param("payPwd"));
            return ok();
        });
        r.mine("user/changBindPhone", c -> changePhone(c, false));
        r.mine("user/bingPhone", c -> changePhone(c, false));
        r.mine("user/firstBindPhone", c -> changePhone(c, true));

        // The member's accumulated income: the member's own data, 0 for a member without any.
        r.mine("user/memberProfit", c -> {
            JsonElement own = s.userPath(c.user, "user/memberProfit");
            return ok(own != null ? own : Json.object("profitMoney", "0.00"));
        });
        r.mine("user/getNewGiftUserInfo", c -> ok(publicUser(c.user)));
        r.mine("user/getUpMember", c -> {
            JsonObject up = s.user("id", Json.text(c.user, "referrerMemberId"));
            return up == null ? fail(2, "上级不存在") : ok(publicUser(up));
        });
        // isBind 0: the user has an inviter; 3: an inviter must be bound first.
        r.mine("user/checkIsBind", c -> ok(Json.object("isBind",
                Json.text(c.user, "referrerMemberId") == null ? 3 : 0)));
        r.mine("rongyun/getToken", c -> {
            if (Json.text(c.user, "rongyunToken") == null) {
                c.user.addProperty("rongyunToken", "rong-" + s.newId());
            }
            return ok(Json.object("memberId", c.userId(), "token", Json.text(c.user, "rongyunToken")));
        });

        // The user's direct members are the users whose referrer is the user.
        r.mine("family/getDirectMemberList", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : directMembers(c)) {
                if (c.param("memberType") != null && !c.param("memberType").equals(Json.text(u, "vipType"))) {
                    continue;
                }
                if (c.intParam("isBranchShop", 0) == 1 && Json.number(u, "isBranchShop", 0) != 1) {
                    continue;
                }
                rows.add(memberRow(c, u));
            }
            JsonObject page = Routes.page(c, rows, "datas");
            // The tip texts of the list (ex) are the path's data.
            JsonElement texts = pathData(c, "family/getDirectMemberList");
            page.add("ex", texts != null && texts.isJsonObject() ? texts.getAsJsonObject().get("ex") : null);
            return ok(page);
        });
        // level 1: the direct members, 2: their direct members. month (yyyyMM): the members who
        // had joined by that month, with the totals of their orders of the month in ex (yuan).
        r.mine("family/getFamilyList", c -> {
            String month = c.param("month");
            String monthKey = month == null || month.length() != 6 ? null : month.substring(0, 4) + "-" + month.substring(4);
            List<JsonObject> members = directMembers(c.userId());
            if (c.intParam("level", 1) == 2) {
                List<JsonObject> second = new ArrayList<>();
                for (JsonObject u : members) {
                    second.addAll(directMembers(Json.text(u, "id")));
                }
                members = second;
            }
            List<JsonObject> rows = new ArrayList<>();
            long sales = 0;
            long notConfirmed = 0;
            for (JsonObject u : members) {
                String joined = Json.text(u, "createDate");
                if (monthKey != null && joined != null && joined.compareTo(monthKey) > 0 && !joined.startsWith(monthKey)) {
                    continue;
                }
                for (JsonObject o : s.findAll("orders", "orderMain.memberId", Json.text(u, "id"))) {
                    long status = Json.number(o, "orderMain.status", 0);
                    String created = String.valueOf(Json.text(o, "orderMain.createDate"));
                    if (status >= 2 && status <= 4 && (monthKey == null || created.startsWith(monthKey))) {
                        sales += Json.number(o, "orderMain.payMoney", 0);
                        notConfirmed += status < 4 ? Json.number(o, "orderMain.payMoney", 0) : 0;
                    }
                }
                // memberType 99 (查看全部) and a missing one do not filter.
                int memberType = c.intParam("memberType", 99);
                if (memberType != 99 && memberType != Json.number(u, "vipType", 0)) {
                    continue;
                }
                rows.add(memberRow(c, u));
            }
            return ok(Routes.page(c, rows, "datas", Json.object("monthTotalSales", String.format(Locale.ROOT, "%.2f", sales / 100.0),
                    "monthNotConfirmedSales", String.format(Locale.ROOT, "%.2f", notConfirmed / 100.0))));
        });
        r.mine("family/saveMemberNoteName", c -> {
            JsonObject member = s.user("id", c.param("memberId"));
            if (member == null || !c.userId().equals(Json.text(member, "referrerMemberId"))) {
                return fail("该会员不是您的直属会员");
            }
            JsonObject notes = c.user.has("noteNames") ? c.user.getAsJsonObject("noteNames") : new JsonObject();
            notes.addProperty(c.param("memberId"), c.param("noteName"));
            c.user.add("noteNames", notes);
            return ok();
        });
        r.mine("family/editBranchShopAuth", c -> {
            JsonObject member = s.user("id", c.param("lowerMemberId"));
            if (member == null || !c.userId().equals(Json.text(member, "referrerMemberId"))) {
                return fail("该会员不是您的直属会员");
            }
            int status = c.intParam("pushStatus", 0);
            member.addProperty("isBranchShop", status);
            return ok(Json.object("hadOpenSuccess", status, "memberId", Json.text(member, "id")));
        });

        r.on("weChatOpen/getAccessToken", c -> {
            // The WeChat code stands for a unionid in the "wechatCodes" collection.
            JsonObject grant = s.find("wechatCodes", "code", c.param("code"));
            if (grant == null) {
                return fail("微信授权失败");
            }
            String unionid = Json.text(grant, "unionid");
            return ok(Json.object("unionid", unionid, "registerStatus", s.user("unionid", unionid) == null ? 0 : 1));
        });
    }

    private Routes.Reply login(Call c) {
        String username = c.param("username");
        String password = c.param("password");
        int type = c.intParam("type", 0);
        if (username == null || password == null) {
            return fail("请输入账号和密码");
        }
        JsonObject user;
        if (type == 2) {
            user = s.user("unionid", username);
            if (user == null || !password.equalsIgnoreCase(md5(username))) {
                return fail("微信账号未绑定");
            }
        } else if (type == 1) {
            user = s.user("phone", username);
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!useCode(username, password)) {
                return fail("验证码错误");
            }
        } else {
            user = s.user("phone", username);
            if (user == null) {
                return fail("该手机号未注册");
            }
            if (!passwordMatches(password, Json.text(user, "password"))) {
                return fail("账号或密码错误");
            }
        }
        String token = s.openSession(user);
        user.addProperty("lastLoginTime", now());
        return ok(Json.object("token", token, "memberId", Json.text(user, "id"),
                "tencentIMUserSig", Json.text(user, "tencentIMUserSig")));
    }

    private Routes.Reply sendCode(Call c, String purpose) {
        String phone = c.param("phone");
        if (phone == null && c.user != null) {
            phone = Json.text(c.user, "phone");
        }
        if (phone == null) {
            return fail("请输入手机号");
        }
        String fixed = Json.text(s.settings(), "smsCode");
        String code = fixed != null ? fixed : String.format("%06d", mRandom.nextInt(1000000));
        s.coll("captchas").add(Json.object("phone", phone, "code", code, "purpose", purpose, "time", now()));
        return ok();
    }

    private List<JsonObject> directMembers(Call c) {
        return directMembers(c.userId());
    }

    private List<JsonObject> directMembers(String memberId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Json.objects(s.users())) {
            if (memberId.equals(Json.text(u, "referrerMemberId"))) {
                out.add(u);
            }
        }
        return out;
    }

    private static JsonObject memberRow(Call c, JsonObject u) {
        String id = Json.text(u, "id");
        String note = c.user.has("noteNames") ? Json.text(c.user.getAsJsonObject("noteNames"), id) : null;
        return Json.object("memberId", id, "nickName", Json.text(u, "nickname"), "noteName", note,
                "headImage", Json.text(u, "avatar"), "phone", Json.text(u, "phone"),
                "memberType", Json.number(u, "vipType", 0), "memberTypeStr", "C" + Json.number(u, "vipType", 0),
                "isBranchShop", Json.number(u, "isBranchShop", 0), "createDate", Json.text(u, "createDate"));
    }

    private Routes.Reply registerUser(Call c) {
        String phone = c.param("phone");
        if (phone == null) {
            return fail("请输入手机号");
        }
        if (s.user("phone", phone) != null) {
            return fail("该手机号已注册");
        }
        JsonObject inviter = null;
        if (c.param("invitationCode") != null) {
            inviter = s.user("invitationCode", c.param("invitationCode"));
            if (inviter == null) {
                return fail("邀请码不存在");
            }
        }
        if (!useCode(phone, c.param("checkNumber"))) {
            return fail("验证码错误");
        }
        String id = s.newId();
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("phone", phone);
        user.addProperty("password", c.param("password"));
        user.addProperty("nickname", phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
        user.addProperty("avatar", "");
        user.addProperty("vipType", 0);
        user.addProperty("invitationCode", "I" + id);
        user.addProperty("referrerMemberId", inviter == null ? null : Json.text(inviter, "id"));
        if (c.param("unionid") != null) {
            user.addProperty("unionid", c.param("unionid"));
        }
        user.addProperty("createDate", now());
        s.users().add(user);
        return ok();
    }

    private Routes.Reply bindReferrer(JsonObject user, JsonObject inviter) {
        if (Json.text(inviter, "id").equals(Json.text(user, "id"))) {
            return fail("不能绑定自己");
        }
        if (Json.text(user, "referrerMemberId") != null) {
            return fail("已绑定上级");
        }
        user.addProperty("referrerMemberId", Json.text(inviter, "id"));
        return ok();
    }

    private Routes.Reply member(String field, String value) {
        JsonObject user = s.user(field, value);
        return user == null ? fail("用户不存在") : ok(publicUser(user));
    }

    private Routes.Reply changePhone(Call c, boolean first) {
        String phone = c.param("phone");
        if (phone == null) {
            return fail("请输入手机号");
        }
        JsonObject other = s.user("phone", phone);
        if (other != null && other != c.user) {
            return fail("该手机号已被绑定");
        }
        if (!useCode(phone, c.param("checkNumber"))) {
            return fail("验证码错误");
        }
        c.user.addProperty("phone", phone);
        if (c.param("password") != null) {
            c.user.addProperty("password", c.param("password"));
        }
        return first ? ok(publicUser(c.user)) : ok();
    }
}
