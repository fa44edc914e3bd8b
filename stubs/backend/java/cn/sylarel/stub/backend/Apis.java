// Stand-in for the app's backend, which can't be had here: one handler per API name the app sends.
package cn.sylarel.stub.backend;

import static cn.sylarel.stub.backend.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class Apis {
    static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Req {
        final Store s;
        final Map<String, String> p;

        Req(Store s, Map<String, String> p) {
            this.s = s;
            this.p = p;
        }

        String p(String key) {
            return p.get(key);
        }

        String need(String key, String msg) {
            String v = p.get(key);
            if (v == null || v.isEmpty()) {
                throw fail(msg);
            }
            return v;
        }

        int num(String key, int def) {
            String v = p.get(key);
            return v == null || v.isEmpty() ? def : Integer.parseInt(v);
        }

        String owner() {
            String token = p.get("token");
            String owner = token == null ? null : str(s.tokens, token);
            if (owner == null) {
                throw new Fail(401, "请先登录");
            }
            return owner;
        }

        JsonObject user() {
            JsonObject u = s.user("userId", owner());
            if (u == null) {
                throw new Fail(401, "请先登录");
            }
            return u;
        }

        /** The param receiverType, else the one that matches the signed-in user's type. */
        int receiverType(JsonObject u) {
            int type = u.get("userType").getAsInt();
            return num("receiverType", type == 1 || type == 2 ? type : 0);
        }
    }

    interface Api {
        Object call(Req r);
    }

    private static final Map<String, Api> ALL = new HashMap<>();
    private static final Set<String> V2 = Set.of("mtop.user.wechatBindMobile", "mtop.user.register",
            "mtop.mc.getAbbrMsgList");

    static Object call(Store s, Map<String, String> p) {
        String api = p.get("api");
        Api handler = api == null ? null : ALL.get(api);
        if (handler == null) {
            throw new Fail(404, "未知接口");
        }
        String v = p.get("v");
        if (!(V2.contains(api) ? "2.0" : "1.0").equals(v == null ? "1.0" : v)) {
            throw new Fail(400, "接口版本不支持");
        }
        return handler.call(new Req(s, p));
    }

    static Fail fail(String msg) {
        return new Fail(1, msg);
    }

    private static JsonObject obj(String... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.addProperty(kv[i], kv[i + 1]);
        }
        return o;
    }

    private static JsonObject login(Req r, JsonObject u) {
        return obj("token", r.s.newToken(str(u, "userId")));
    }

    private static String openid(String code) {
        if (code == null || !code.startsWith("wxcode_") || code.length() == 7) {
            throw fail("微信授权失败");
        }
        return code.substring(7);
    }

    private static List<JsonObject> messages(Req r, int receiverType, int type) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : r.s.messages) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("receiverType").getAsInt() == receiverType
                    && (type == 0 || m.get("type").getAsInt() == type)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparing((JsonObject m) -> str(m, "time")).reversed());
        return list;
    }

    private static boolean unread(JsonObject m) {
        return !m.has("read") || !m.get("read").getAsBoolean();
    }

    private static JsonObject soundOf(JsonObject u) {
        if (!u.has("sound")) {
            JsonObject sound = new JsonObject();
            sound.addProperty("opportunity", true);
            sound.addProperty("visitor", true);
            sound.addProperty("fans", true);
            u.add("sound", sound);
        }
        return u.getAsJsonObject("sound");
    }

    private static Api track(String kind) {
        return r -> {
            r.s.tracks.merge(kind + "|" + r.p("position") + "|" + r.p("id"), 1, Integer::sum);
            return null;
        };
    }

    private static String sha256(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder();
            for (byte x : d) {
                b.append(String.format("%02x", x));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static {
        ALL.put("mtop.user.login", r -> {
            JsonObject u = r.s.user("phone", r.p("phone"));
            String password = r.p("password");
            if (u == null || password == null || !password.equals(str(u, "password"))) {
                throw fail("手机号或密码错误");
            }
            return login(r, u);
        });
        ALL.put("mtop.user.loginByPhone", r -> {
            String phone = r.need("phone", "请输入手机号");
            JsonObject u = r.s.user("phone", phone);
            if (u == null) {
                throw fail("该手机号未注册");
            }
            r.s.checkCode(phone, r.p("verifyCode"));
            r.s.useCode(phone);
            return login(r, u);
        });
        ALL.put("mtop.user.wechatLogin", r -> {
            String openid = openid(r.p("code"));
            JsonObject u = r.s.user("wechatOpenid", openid);
            if (u != null) {
                JsonObject o = login(r, u);
                o.addProperty("isNeedBindPhone", false);
                return o;
            }
            String uuid = UUID.randomUUID().toString();
            r.s.wxSessions.put(uuid, openid);
            JsonObject o = obj("token", r.s.newToken("wx:" + openid), "unionidUUID", uuid);
            o.addProperty("isNeedBindPhone", true);
            return o;
        });
        ALL.put("mtop.user.wechatBindMobile", r -> {
            String owner = r.owner();
            String uuid = r.p("unionidUUID");
            String openid = uuid == null ? null : r.s.wxSessions.get(uuid);
            if (openid == null || !owner.equals("wx:" + openid)) {
                throw fail("微信授权已失效");
            }
            String phone = r.need("phone", "请输入手机号");
            r.s.checkCode(phone, r.p("verifyCode"));
            JsonObject u = r.s.user("phone", phone);
            if (u == null) {
                u = r.s.addUser(phone, r.p("nickname"), r.p("password"));
            } else if (str(u, "wechatOpenid") != null) {
                throw fail("该手机号已绑定其他微信");
            }
            u.addProperty("wechatOpenid", openid);
            r.s.useCode(phone);
            r.s.wxSessions.remove(uuid);
            r.s.tokens.addProperty(r.p("token"), str(u, "userId"));
            return null;
        });
        ALL.put("mtop.user.register", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (r.s.user("phone", phone) != null) {
                throw fail("该手机号已注册");
            }
            r.s.checkCode(phone, r.p("verifyCode"));
            r.s.addUser(phone, r.p("nickname"), r.need("password", "请输入密码"));
            r.s.useCode(phone);
            return null;
        });
        ALL.put("mtop.app.getVerificationCode", r -> {
            r.s.issueCode(r.need("phone", "请输入手机号"));
            return null;
        });
        ALL.put("mtop.app.checkVerificationCode", r -> {
            r.s.checkCode(r.need("phone", "请输入手机号"), r.p("verifyCode"));
            return null;
        });
        ALL.put("mtop.user.getVeriCodeByUpdatePhone", r -> {
            r.s.issueCode(str(r.user(), "phone"));
            return null;
        });
        ALL.put("mtop.user.checkVeriCodeByUpdatePhone", r -> {
            r.s.checkCode(str(r.user(), "phone"), r.p("verifyCode"));
            return null;
        });
        ALL.put("mtop.user.resetPassword", r -> {
            String phone = r.need("phone", "请输入手机号");
            JsonObject u = r.s.user("phone", phone);
            if (u == null) {
                throw fail("该手机号未注册");
            }
            r.s.checkCode(phone, r.p("verifyCode"));
            u.addProperty("password", r.need("password", "请输入新密码"));
            u.addProperty("needPassword", false);
            r.s.useCode(phone);
            return null;
        });
        ALL.put("mtop.user.setPassword", r -> {
            JsonObject u = r.user();
            u.addProperty("password", r.need("password", "请输入密码"));
            u.addProperty("needPassword", false);
            return null;
        });
        ALL.put("mtop.user.updatePwd", r -> {
            JsonObject u = r.user();
            String old = r.p("oldPassword");
            if (old == null || !old.equals(str(u, "password"))) {
                throw fail("原密码错误");
            }
            u.addProperty("password", r.need("newPassword", "请输入新密码"));
            return null;
        });
        ALL.put("mtop.user.logout", r -> {
            r.owner();
            r.s.tokens.remove(r.p("token"));
            return null;
        });
        ALL.put("mtop.user.getMyInformation", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            for (String k : new String[]{"userId", "phone", "nickname", "headIcon", "sex", "authStatus", "score",
                    "scoreUrl", "needPassword", "userType", "shopId"}) {
                o.add(k, u.get(k));
            }
            o.addProperty("wechatBind", str(u, "wechatOpenid") != null);
            return o;
        });
        ALL.put("mtop.user.updateHeadIcon", r -> {
            r.user().addProperty("headIcon", r.need("headIconNewUrl", "请选择头像"));
            return null;
        });
        ALL.put("mtop.user.updateSex", r -> {
            String sex = r.p("sex");
            if (!"男".equals(sex) && !"女".equals(sex)) {
                throw fail("性别无效");
            }
            r.user().addProperty("sex", sex);
            return null;
        });
        ALL.put("mtop.user.updateNickname", r -> {
            r.user().addProperty("nickname", r.need("nickname", "昵称不能为空"));
            return null;
        });
        ALL.put("mtop.user.appBindWechat", r -> {
            JsonObject u = r.user();
            String openid = openid(r.p("code"));
            JsonObject other = r.s.user("wechatOpenid", openid);
            if (other != null && other != u) {
                throw fail("该微信已绑定其他账号");
            }
            u.addProperty("wechatOpenid", openid);
            return null;
        });
        ALL.put("mtop.user.appUnbindWechat", r -> {
            JsonObject u = r.user();
            if (str(u, "wechatOpenid") == null) {
                throw fail("未绑定微信");
            }
            u.add("wechatOpenid", JsonNull.INSTANCE);
            return null;
        });
        ALL.put("mtop.user.updateUserPhone", r -> {
            JsonObject u = r.user();
            String phone = r.need("phone", "请输入手机号");
            if (r.s.user("phone", phone) != null) {
                throw fail("该手机号已被使用");
            }
            r.s.checkCode(phone, r.p("verifyCode"));
            u.addProperty("phone", phone);
            r.s.useCode(phone);
            return null;
        });
        ALL.put("mtop.cat.countryCodes", r -> r.s.app.get("countries"));
        ALL.put("mtop.user.getMarketQualiInfo", r -> {
            JsonObject u = r.user();
            String shopId = str(u, "shopId");
            if (shopId == null || shopId.isEmpty()) {
                throw fail("请先开通商铺");
            }
            return obj("url", "{base}/h5/auth/quali?userId=" + str(u, "userId") + "&shopId=" + shopId);
        });
        ALL.put("mtop.user.getDuibaAutoLoginUrl", r ->
                obj("duibaUrl", "{base}/points/autologin?uid=" + str(r.user(), "userId")));
        ALL.put("mtop.user.getServiceMgrUrl", r ->
                obj("serviceUrl", "{base}/h5/service/manager?userId=" + str(r.user(), "userId")));
        ALL.put("mtop.shop.store.shopHome", r -> r.s.app.get("qualityService"));
        ALL.put("mtop.shop.store.flushSubscribe", r -> {
            r.user();
            r.s.lastSubscribe = r.need("name", "缺少服务名称");
            return null;
        });
        ALL.put("mtop.shop.queryShopId", r -> {
            String shopId = str(r.user(), "shopId");
            return shopId == null ? "" : shopId;
        });
        ALL.put("mtop.adv.getAdvList", r -> {
            JsonElement items = r.s.app.getAsJsonObject("ads").get(r.need("position", "缺少广告位"));
            JsonObject o = new JsonObject();
            o.add("items", items == null ? new JsonArray() : items);
            return o;
        });
        ALL.put("mtop.adv.trackView", track("view"));
        ALL.put("mtop.adv.trackClick", track("click"));
        ALL.put("mtop.app.getShareInfo", r -> {
            JsonElement share = r.s.app.getAsJsonObject("share").get(r.need("type", "缺少分享类型"));
            if (share == null) {
                throw fail("暂无分享信息");
            }
            return share;
        });
        ALL.put("mtop.app.checkVersion", r -> r.s.app.get("version"));
        ALL.put("mtop.mc.getAbbrMsgList", r -> {
            int receiverType = r.receiverType(r.user());
            JsonArray grid = new JsonArray();
            JsonArray list = new JsonArray();
            for (JsonElement e : r.s.categories) {
                JsonObject cat = e.getAsJsonObject();
                boolean isGrid = "grid".equals(str(cat, "layout"));
                List<JsonObject> msgs = messages(r, receiverType, cat.get("type").getAsInt());
                JsonObject o = new JsonObject();
                for (String k : new String[]{"type", "name", "icon"}) {
                    o.add(k, cat.get(k));
                }
                if (!msgs.isEmpty()) {
                    o.add("content", msgs.get(0).get("content"));
                    o.add("time", msgs.get(0).get("time"));
                }
                o.addProperty("unreadCount", msgs.stream().filter(Apis::unread).count());
                o.addProperty("layoutType", isGrid ? 0 : 1);
                (isGrid ? grid : list).add(o);
            }
            JsonObject o = new JsonObject();
            o.add("grid", grid);
            o.add("list", list);
            return o;
        });
        ALL.put("mtop.mc.getMsgList", r -> {
            List<JsonObject> msgs = messages(r, r.receiverType(r.user()), r.num("type", 0));
            int pageNo = Math.max(1, r.num("pageNo", 1));
            int size = Math.max(1, r.num("pageSize", 10));
            JsonArray list = new JsonArray();
            for (int i = (pageNo - 1) * size; i < Math.min(msgs.size(), pageNo * size); i++) {
                JsonObject m = msgs.get(i);
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "title", "content", "time", "pic"}) {
                    o.add(k, m.get(k));
                }
                o.addProperty("url", "{base}/h5/msg/" + str(m, "id"));
                list.add(o);
            }
            JsonObject page = new JsonObject();
            page.addProperty("currentPage", pageNo);
            page.addProperty("totalPage", (msgs.size() + size - 1) / size);
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.add("page", page);
            return o;
        });
        ALL.put("mtop.mc.markMsgRead", r -> {
            for (JsonObject m : messages(r, r.receiverType(r.user()), r.num("type", 0))) {
                m.addProperty("read", true);
            }
            return null;
        });
        ALL.put("mtop.mc.getUnreadCount", r ->
                messages(r, r.receiverType(r.user()), 0).stream().filter(Apis::unread).count());
        ALL.put("mtop.app.getSoundSetting", r -> soundOf(r.user()));
        ALL.put("mtop.app.updateSoundSetting", r -> {
            JsonObject sound = soundOf(r.user());
            for (String k : new String[]{"opportunity", "visitor", "fans"}) {
                if (r.p(k) != null) {
                    sound.addProperty(k, Boolean.parseBoolean(r.p(k)));
                }
            }
            return null;
        });
        ALL.put("mtop.buy.querySsInfo", r -> {
            JsonObject u = r.user();
            String comboId = r.need("comboId", "缺少套餐");
            JsonObject combo = r.s.app.getAsJsonObject("combos").getAsJsonObject(comboId);
            if (combo == null) {
                throw fail("套餐不存在");
            }
            JsonObject order = combo.deepCopy();
            order.addProperty("orderId", r.s.newId("SO"));
            order.addProperty("comboId", comboId);
            JsonObject stored = order.deepCopy();
            stored.addProperty("userId", str(u, "userId"));
            r.s.orders.put(str(order, "orderId"), stored);
            return order;
        });
        ALL.put("mtop.pay.getPayWayList", r -> {
            r.user();
            JsonObject o = new JsonObject();
            o.add("list", r.s.app.get("payWays"));
            return o;
        });
        ALL.put("mtop.pay.getPaySigns", r -> {
            String userId = str(r.user(), "userId");
            String orderId = r.p("orderId");
            JsonObject order = orderId == null ? null : r.s.orders.get(orderId);
            if (order == null || !userId.equals(str(order, "userId"))) {
                throw fail("订单不存在");
            }
            String payWayId = r.p("payWayId");
            boolean known = false;
            for (JsonElement e : r.s.app.getAsJsonArray("payWays")) {
                known |= str(e.getAsJsonObject(), "id").equals(payWayId);
            }
            if (!known) {
                throw fail("支付方式不存在");
            }
            String sign = sha256(orderId + "|" + payWayId + "|" + str(r.s.app, "paySecret"));
            order.addProperty("payWayId", payWayId);
            order.addProperty("sign", sign);
            return obj("orderId", orderId, "payWayId", payWayId, "sign", sign);
        });
        ALL.put("mtop.im.getChatUserIMInfo", r -> {
            r.user();
            JsonObject im = r.s.app.getAsJsonObject("im");
            String id = r.p("id");
            if (id == null || !im.has(id)) {
                throw fail("用户不存在");
            }
            return obj("url", str(im, id));
        });
    }
}
