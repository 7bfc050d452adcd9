package shopserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import static shopserver.Store.reply;

/**
 * Account safety: changing the phone and binding or changing the e-mail. Users, tokens and codes
 * live in the Store; this class keeps each user's live auth code, got by proving the current phone
 * (checkPhone) or the bound e-mail (checkEmil) and used up by bindPhone. It locks on the Store.
 * Password changes go through Store.setPassword with a code of sendCode type 3.
 */
final class SafeStore {
    private final Store store;
    private final Map<Store.User, String> authCodes = new HashMap<>();

    SafeStore(Store store) {
        this.store = store;
    }

    /** The code sent to the user's own phone gives an auth code. */
    Map<String, Object> checkPhone(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String phone = f.getOrDefault("phone", "");
            if (phone.isEmpty() || !phone.equals(u.phone)) return reply(-4, "手机号不正确", null);
            if (!store.takeCode(phone, f.get("code"))) return reply(-4, "验证码错误", null);
            return reply(1, "验证成功", authCode(u));
        }
    }

    /** With a live auth code, the code sent to a free phone makes it the user's phone. */
    Map<String, Object> bindPhone(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String phone = f.getOrDefault("phone", "");
            String auth = authCodes.get(u);
            if (auth == null || !auth.equals(f.get("auth_code"))) return reply(-4, "请先验证原手机号", null);
            Store.User owner = store.byPhone(phone);
            if (owner != null && owner != u) return reply(-4, "该手机号已注册", null);
            if (!store.takeCode(phone, f.get("code"))) return reply(-4, "验证码错误", null);
            u.phone = phone;
            authCodes.remove(u);
            return reply(1, "绑定成功", null);
        }
    }

    /** A code to the address; type 0 or empty (binding it) needs it not bound to another user. */
    Map<String, Object> sendEmail(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String email = f.getOrDefault("email", "").trim();
            String type = f.getOrDefault("type", "");
            if (!wellFormed(email)) return reply(-4, "请输入正确的邮箱", null);
            if ((type.isEmpty() || type.equals("0")) && takenByOther(email, u)) return reply(-4, "该邮箱已绑定", null);
            store.makeCode(email);
            return reply(1, "验证码已发送", null);
        }
    }

    /** The code sent to the address binds it to the user. */
    Map<String, Object> sendEmailCode(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String email = f.getOrDefault("email", "").trim();
            if (takenByOther(email, u)) return reply(-4, "该邮箱已绑定", null);
            if (!store.takeCode(email, f.get("code"))) return reply(-4, "验证码错误", null);
            u.email = email;
            return reply(1, "绑定成功", null);
        }
    }

    /** The code sent to the user's bound address gives an auth code, as checkPhone does. */
    Map<String, Object> checkEmil(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String email = f.getOrDefault("email", "").trim();
            if (email.isEmpty() || !email.equals(u.email)) return reply(-4, "邮箱不正确", null);
            if (!store.takeCode(email, f.get("code"))) return reply(-4, "验证码错误", null);
            return reply(1, "验证成功", authCode(u));
        }
    }

    /** The code sent to the user's phone (tel) sets a new address (eamil). */
    Map<String, Object> editEmail(Map<String, String> f) {
        synchronized (store) {
            Store.User u = store.userOf(f.get("token"));
            if (u == null) return reply(-2, "登录已失效,请重新登录", null);
            String tel = f.getOrDefault("tel", "");
            String email = f.getOrDefault("eamil", "").trim();
            if (tel.isEmpty() || !tel.equals(u.phone)) return reply(-4, "绑定的手机不正确", null);
            if (!wellFormed(email)) return reply(-4, "请输入正确的邮箱", null);
            if (takenByOther(email, u)) return reply(-4, "该邮箱已绑定", null);
            if (!store.takeCode(tel, f.get("code"))) return reply(-4, "验证码错误", null);
            u.email = email;
            return reply(1, "修改成功", null);
        }
    }

    /** A new auth code for u, replacing any earlier one, as the reply's data. */
    private Map<String, Object> authCode(Store.User u) {
        String auth = UUID.randomUUID().toString().replace("-", "");
        authCodes.put(u, auth);
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("auth_code", auth);
        return d;
    }

    /** Text, "@", text holding a dot with text on both sides; no spaces. */
    private static boolean wellFormed(String email) {
        return email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    private boolean takenByOther(String email, Store.User u) {
        Store.User owner = store.byEmail(email);
        return owner != null && owner != u;
    }
}
