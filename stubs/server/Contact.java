// Part of the stand-in for the app's backend (see ReplacementServer): the contact page's QQ
// number from the data file, and the users' feedback, kept per user.
package server;

import static server.ReplacementServer.REFUSED;
import static server.ReplacementServer.config;
import static server.ReplacementServer.fail;
import static server.ReplacementServer.handle;
import static server.ReplacementServer.obj;
import static server.ReplacementServer.s;
import static server.ReplacementServer.str;

final class Contact {

    private Contact() {
    }

    static void register() {
        handle("getQq", r -> str(s(config("contact"), "qq")));
        handle("sendOptions", r -> {
            if (r.param("options").trim().isEmpty()) {
                throw fail(REFUSED, "请填写您的意见或建议");
            }
            ReplacementServer.record(r.user(), "options",
                    obj("options", r.param("options"), "name", r.param("name"), "phone", r.param("phone")));
            return str("提交成功，感谢您的反馈");
        });
    }
}
