/*
 * Stand-in shopping server, its web pages (the pages the app's WebViews open): the top page, item
 * page, item lists, cart and checkout, purchase history, my page, help pages, and a plain sign-in
 * stand-in that sets the session cookies the app reads (acnt_uid, acnt_lt, ACST, UU_KEY, JSESSIONID,
 * aupaymarket-sid) and a logout that clears them. Plain HTML over the same data as the API.
 * Test-tree stand-in, not the real site.
 */
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.StandInData.CartLine;
import standin.StandInData.Category;
import standin.StandInData.Item;
import standin.StandInData.Order;
import standin.StandInData.OrderLine;
import standin.StandInData.Session;
import standin.StandInData.Shop;
import standin.StandInServer.Req;
import standin.StandInServer.Resp;

final class StandInPages {

    static final String[] SESSION_COOKIES = {"acnt_uid", "acnt_lt", "ACST", "UU_KEY", "JSESSIONID", "aupaymarket-sid"};

    /** Help topics: path under /user_guide (or /help, /tutorial) and its text. */
    static final Map<String, String[]> HELP = new LinkedHashMap<>();
    static {
        HELP.put("", new String[] {"Help", "How to shop, pay and get points. Choose a topic below."});
        HELP.put("shipping", new String[] {"Shipping", "Each shop sets its shipping fee and the order total above which shipping is free. Items marked free shipping ship free."});
        HELP.put("payment", new String[] {"Payment", "Pay by card or cash on delivery. Gift items can be paid by card only."});
        HELP.put("points", new String[] {"Points", "Every item earns points at its point rate. Points are added when the order is placed and can be used on the next order."});
        HELP.put("returns", new String[] {"Returns", "Contact the shop within 7 days of delivery for a return or exchange."});
        HELP.put("benefit", new String[] {"Member benefits", "Your point rate rises with this month's purchases: 1% up to 3%."});
        HELP.put("webaccessibility", new String[] {"Web accessibility", "The pages follow plain HTML so that screen readers can read them."});
        HELP.put("logistics-2024", new String[] {"Delivery times", "Some regions may need an extra day for delivery."});
        HELP.put("kiyaku_top", new String[] {"Terms of use", "By using the shop you accept these terms."});
        HELP.put("privacy", new String[] {"Privacy policy", "We keep your order and browsing history to show you your history and recommendations."});
        HELP.put("safesupport", new String[] {"Safe shopping support", "If an item does not arrive, we refund the order."});
    }

    private final StandInServer server;
    private final StandInData data;

    StandInPages(StandInServer server) {
        this.server = server;
        this.data = server.data;
    }

    Resp page(Req req) {
        String p = req.path;
        String m = req.method;
        if (p.equals("/") || p.equals("/index.html")) return top(req);
        if (p.equals("/bep/m/AppLogin") || p.equals("/bep/m/kreg1") || p.equals("/login")) return m.equals("POST") ? login(req) : loginForm(req, null);
        if (p.equals("/bep/m/AppProcDone")) return html(req, "Signed in", "<p>You are signed in.</p><p><a href=\"/index.html\">Top</a></p>");
        if (p.equals("/bep/m/Logout") || p.equals("/logout")) return logout(req);
        if (p.startsWith("/item/")) return itemPage(req, p.substring(6));
        if (p.equals("/cart/add") && m.equals("POST")) return cartAdd(req);
        if (p.equals("/cart/update") && m.equals("POST")) return cartUpdate(req);
        if (p.equals("/cart") || p.equals("/cart/") || p.equals("/bep/m/ksclist") || p.equals("/bep/m/kscSync")) return cartPage(req, null);
        if (p.equals("/bep/m/ksc3")) return checkout(req);
        if (p.equals("/bep/m/ksco320") || p.equals("/bep/m/kkau320")) return m.equals("POST") ? order(req) : checkout(req);
        if (p.equals("/itemlist") || p.startsWith("/search/")) return list(req, "Items", req.query);
        if (p.startsWith("/category/")) return categoryPage(req, p.substring(10));
        if (p.startsWith("/shop/")) return shopPage(req, p.substring(6));
        if (p.startsWith("/ranking/")) return rankingPage(req, p.substring(9));
        if (p.equals("/bep/m/histitem1") || p.equals("/bep/m/rmlist01")) return historyPage(req);
        if (p.startsWith("/bep/m/mblmyp") || p.equals("/bep/m/pntfy00") || p.startsWith("/mypage/")) return myPage(req);
        if (p.equals("/bep/m/coupon")) return couponPage(req);
        String help = helpTopic(p);
        if (help != null) return helpPage(req, help);
        if (p.startsWith("/event/") || p.startsWith("/premium/") || p.startsWith("/pontapass/") || p.startsWith("/live/")
                || p.startsWith("/brandsquare") || p.startsWith("/review/") || p.startsWith("/coupon/") || p.startsWith("/sp/")
                || p.startsWith("/pay/") || p.startsWith("/wallet/") || p.startsWith("/products/") || p.startsWith("/ad/") || p.startsWith("/bep/m/")) {
            return info(req);
        }
        Resp r = html(req, "Page not found", "<p>No page at " + esc(p) + ".</p><p><a href=\"/index.html\">Top</a></p>");
        r.code = 404;
        return r;
    }

    // ---- frame

    Resp html(Req req, String title, String body) {
        Session s = server.session(req);
        String user = s == null ? "<a href=\"/bep/m/AppLogin\">Sign in</a>"
                : esc(s.nickname) + " (" + data.points + " pt) <a href=\"/bep/m/Logout\">Sign out</a>";
        return Resp.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body>"
                + "<header><a href=\"/index.html\">Lorbeza stand-in shop</a> | <a href=\"/cart/\">Cart (" + data.cartCount() + ")</a> | " + user
                + "<form action=\"/itemlist\" method=\"get\"><input name=\"keyword\" placeholder=\"Search\"><button>Search</button></form></header>"
                + "<h1>" + esc(title) + "</h1>" + body + "<footer><a href=\"/user_guide\">Help</a></footer></body></html>");
    }

    static String esc(String s) {
        if (s == null) return "";
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    String card(Item it) {
        String price = it.timesale() ? "<s>" + it.usualPrice + " yen</s> <b>" + it.price + " yen</b> " + it.offRate() : "<b>" + it.price + " yen</b>";
        return "<li><a href=\"/item/" + it.id + "\"><img src=\"" + server.itemImg(it, false) + "\" width=\"80\" height=\"80\" alt=\"\">"
                + esc(it.name) + "</a> " + price + " | " + it.pointRate + "% points | " + esc(data.shopOf(it).name)
                + (it.stock <= 0 ? " | sold out" : "") + "</li>";
    }

    // ---- pages

    private Resp top(Req req) {
        StringBuilder b = new StringBuilder("<h2>Categories</h2><ul>");
        for (Category c : data.children(StandInData.ROOT)) b.append("<li><a href=\"/category/").append(c.id).append("\">").append(esc(c.name)).append("</a></li>");
        b.append("</ul><h2>Ranking today</h2><ol>");
        List<Item> rank = data.ranking("d", StandInData.ROOT);
        for (int i = 0; i < Math.min(5, rank.size()); i++) b.append(card(rank.get(i)));
        b.append("</ol>");
        if (!data.history.isEmpty()) {
            b.append("<h2>Recently viewed</h2><ul>");
            for (Long id : data.historyIds()) b.append(card(data.items.get(id)));
            b.append("</ul>");
        }
        return html(req, "Lorbeza", b.toString());
    }

    private Resp loginForm(Req req, String error) {
        String ret = req.q("return_url", "url");
        return html(req, "Sign in", (error == null ? "" : "<p class=\"error\">" + esc(error) + "</p>")
                + "<form method=\"post\" action=\"/bep/m/AppLogin\">"
                + (ret == null ? "" : "<input type=\"hidden\" name=\"return_url\" value=\"" + esc(ret) + "\">")
                + "<label>ID <input name=\"login_id\" id=\"login_id\"></label><br>"
                + "<label>Password <input type=\"password\" name=\"password\" id=\"password\"></label><br>"
                + "<button type=\"submit\" id=\"login\">Sign in</button></form>"
                + "<p>Stand-in sign-in: any ID with a password of 4 or more characters.</p>");
    }

    /** Sets the session cookies and sends the browser to AppProcDone with the session key. */
    private Resp login(Req req) {
        Map<String, String> f = StandInServer.parseQuery(req.body);
        String id = f.getOrDefault("login_id", "").trim();
        String pw = f.getOrDefault("password", "");
        if (id.isEmpty() || pw.length() < 4) return loginForm(req, "Enter your ID and a password of 4 or more characters.");
        String uid = String.valueOf(10000000 + Math.abs(id.hashCode() % 90000000));
        Session s = new Session(UUID.randomUUID().toString().replace("-", ""), uid, UUID.randomUUID().toString(), id);
        data.sessions.put(s.sk, s);
        String ret = f.get("return_url");
        Resp r = Resp.redirect(ret != null && ret.startsWith("/") ? ret : "/bep/m/AppProcDone?sk=" + s.sk);
        String[] values = {s.uid, s.lt, s.uid, UUID.nameUUIDFromBytes(uid.getBytes()).toString(), s.sk, s.sk};
        for (int i = 0; i < SESSION_COOKIES.length; i++) r.cookies.add(SESSION_COOKIES[i] + "=" + values[i] + "; Path=/; Max-Age=2592000");
        return r;
    }

    /**
     * Ends the session and clears the cookies; then the top page (which the app watches for): the
     * site-only logout (site_only=true, the app's hidden WebView after a forced logout) goes to the
     * mobile top page.
     */
    private Resp logout(Req req) {
        Session s = server.session(req);
        if (s != null) data.sessions.remove(s.sk);
        Resp r = Resp.redirect(req.qb("site_only") ? "/bep/m/ktaiTop" : "/index.html");
        for (String c : SESSION_COOKIES) r.cookies.add(c + "=; Path=/; Max-Age=0");
        return r;
    }

    private Resp itemPage(Req req, String rest) {
        String idText = rest.split("[/.]")[0];
        Item it = idText.matches("\\d+") ? data.items.get(Long.parseLong(idText)) : null;
        if (it == null) {
            Resp r = html(req, "Item not found", "<p>The item does not exist.</p>");
            r.code = 404;
            return r;
        }
        if (rest.endsWith("/watch") && req.method.equals("POST")) {
            if (data.watchedItems.remove(it.id) == null) data.watchedItems.put(it.id, java.time.LocalDateTime.now());
            return Resp.redirect("/item/" + it.id);
        }
        data.recordView(it.id);
        Shop shop = data.shopOf(it);
        String crumbs = String.join(" &gt; ", data.path(it.categ).stream()
                .map(c -> "<a href=\"/category/" + c.id + "\">" + esc(c.name) + "</a>").toArray(String[]::new));
        String price = it.timesale() ? "<p>Sale: <s>" + it.usualPrice + " yen</s> <b id=\"price\">" + it.price + " yen</b> (" + it.offRate() + ")</p>"
                : "<p>Price: <b id=\"price\">" + it.price + " yen</b></p>";
        String buy = it.stock > 0
                ? "<form method=\"post\" action=\"/cart/add\"><input type=\"hidden\" name=\"item_id\" value=\"" + it.id + "\">"
                + "<label>Quantity <input name=\"num\" type=\"number\" value=\"1\" min=\"1\" max=\"" + it.stock + "\"></label>"
                + "<button id=\"add_to_cart\">Add to cart</button></form>"
                : "<p id=\"sold_out\">Sold out</p>";
        String fav = "<form method=\"post\" action=\"/item/" + it.id + "/watch\"><button id=\"favorite\">"
                + (data.watchedItems.containsKey(it.id) ? "Remove from favourites" : "Add to favourites") + "</button></form>";
        return html(req, it.name, "<p>" + crumbs + "</p><img src=\"" + server.itemImg(it, true) + "\" width=\"300\" height=\"300\" alt=\"\">"
                + price + "<p>" + it.issuePoint() + " points (" + it.pointRate + "%)</p>"
                + "<p>Stock: " + (it.stock > 10 ? "in stock" : it.stock + " left") + "</p>"
                + "<p>Review " + it.rvavg + " (" + it.rvnum + ")</p><p>" + esc(it.comment) + "</p>" + buy + fav
                + "<p>Shop: <a href=\"/shop/" + shop.id + "\">" + esc(shop.name) + "</a></p>");
    }

    private Resp cartAdd(Req req) {
        Map<String, String> f = StandInServer.parseQuery(req.body);
        String id = f.getOrDefault("item_id", "");
        int num = f.getOrDefault("num", "1").matches("\\d+") ? Integer.parseInt(f.getOrDefault("num", "1")) : 1;
        String err = id.matches("\\d+") ? data.addToCart(Long.parseLong(id), num, null) : "not_found_item";
        if (err != null) return cartPage(req, "The item could not be added (" + err + ").");
        return Resp.redirect("/cart/");
    }

    private Resp cartUpdate(Req req) {
        Map<String, String> f = StandInServer.parseQuery(req.body);
        long cartId = Long.parseLong(f.getOrDefault("cart_id", "0"));
        int line = Integer.parseInt(f.getOrDefault("cart_item_id", "0"));
        int num = f.containsKey("remove") ? 0 : Integer.parseInt(f.getOrDefault("num", "1"));
        if (!data.updateCart(cartId, line, num)) return cartPage(req, "That cart line no longer exists.");
        return Resp.redirect("/cart/");
    }

    private Resp cartPage(Req req, String message) {
        StringBuilder b = new StringBuilder(message == null ? "" : "<p class=\"error\">" + esc(message) + "</p>");
        if (data.cart.isEmpty()) b.append("<p id=\"empty\">Your cart is empty.</p>");
        for (Map.Entry<Long, List<CartLine>> e : data.cart.entrySet()) {
            Shop shop = data.shops.get(e.getKey());
            long total = data.shopTotal(e.getValue());
            boolean free = data.shipsFree(e.getValue());
            b.append("<section><h2>").append(esc(shop.name)).append("</h2><ul>");
            for (CartLine l : e.getValue()) {
                Item it = data.items.get(l.itemId);
                b.append("<li><a href=\"/item/").append(it.id).append("\">").append(esc(it.name)).append("</a> ").append(it.price).append(" yen x ")
                        .append("<form method=\"post\" action=\"/cart/update\" style=\"display:inline\">")
                        .append("<input type=\"hidden\" name=\"cart_id\" value=\"").append(e.getKey()).append("\">")
                        .append("<input type=\"hidden\" name=\"cart_item_id\" value=\"").append(l.cartItemId).append("\">")
                        .append("<input name=\"num\" type=\"number\" value=\"").append(l.num).append("\"><button>Change</button>")
                        .append("<button name=\"remove\" value=\"1\">Remove</button></form> = ").append(it.price * l.num).append(" yen</li>");
            }
            b.append("</ul><p>Subtotal ").append(total).append(" yen, shipping ").append(free ? 0 : shop.shipFee).append(" yen")
                    .append(free ? "" : " (free over " + shop.freeShipLimit + " yen)").append("</p>")
                    .append("<p><a id=\"buy_").append(e.getKey()).append("\" href=\"/bep/m/ksc3?cart_id=").append(e.getKey()).append("\">Proceed to checkout</a></p></section>");
        }
        return html(req, "Cart", b.toString());
    }

    private Resp checkout(Req req) {
        // the app sends sc (cart id), shop, and ci.N / num.N for the counts of the lines (CartLinkBuilder)
        Long cartId = req.ql("cart_id", "sc", "shop");
        if (server.session(req) == null) return Resp.redirect("/bep/m/AppLogin?return_url=" + java.net.URLEncoder.encode("/bep/m/ksc3?cart_id=" + cartId, java.nio.charset.StandardCharsets.UTF_8));
        for (int i = 0; cartId != null && req.q("ci." + i) != null; i++) {
            Long line = req.ql("ci." + i), num = req.ql("num." + i);
            if (line != null && num != null) data.updateCart(cartId, line.intValue(), num.intValue());
        }
        List<CartLine> lines = cartId == null ? null : data.cart.get(cartId);
        if (lines == null) return cartPage(req, "Choose a shop's cart to check out.");
        Shop shop = data.shops.get(cartId);
        long total = data.shopTotal(lines);
        long ship = data.shipsFree(lines) ? 0 : shop.shipFee;
        StringBuilder b = new StringBuilder("<h2>" + esc(shop.name) + "</h2><ul>");
        for (CartLine l : lines) {
            Item it = data.items.get(l.itemId);
            b.append("<li>").append(esc(it.name)).append(" x ").append(l.num).append(" = ").append(it.price * l.num).append(" yen</li>");
        }
        b.append("</ul><p>Total ").append(total + ship).append(" yen (shipping ").append(ship).append(" yen)</p>")
                .append("<form method=\"post\" action=\"/bep/m/ksco320\"><input type=\"hidden\" name=\"cart_id\" value=\"").append(cartId)
                .append("\"><label>Payment <select name=\"payment\"><option>Card</option><option>Cash on delivery</option></select></label>")
                .append("<button id=\"order\">Place order</button></form>");
        return html(req, "Checkout", b.toString());
    }

    private Resp order(Req req) {
        if (server.session(req) == null) return Resp.redirect("/bep/m/AppLogin");
        Map<String, String> f = StandInServer.parseQuery(req.body);
        String id = f.getOrDefault("cart_id", "");
        Order o = id.matches("\\d+") ? data.purchase(Long.parseLong(id)) : null;
        if (o == null) return cartPage(req, "The order could not be placed.");
        return html(req, "Thank you", "<p id=\"order_id\">Order " + o.id + " has been placed.</p><p><a href=\"/bep/m/histitem1\">Purchase history</a></p>");
    }

    private Resp list(Req req, String title, Map<String, String> query) {
        List<Item> found = server.search(req);
        StringBuilder b = new StringBuilder("<p>" + found.size() + " items</p><p>Sort: "
                + "<a href=\"?" + link(query, "sort1", "price,A") + "\">price low</a> "
                + "<a href=\"?" + link(query, "sort1", "price,D") + "\">price high</a> "
                + "<a href=\"?" + link(query, "sort1", "rvavg,D") + "\">review</a></p><ul>");
        for (Item it : found) b.append(card(it));
        return html(req, title, b.append("</ul>").toString());
    }

    private static String link(Map<String, String> query, String key, String value) {
        Map<String, String> q = new LinkedHashMap<>(query);
        q.put(key, value);
        StringBuilder b = new StringBuilder();
        q.forEach((k, v) -> b.append(b.length() == 0 ? "" : "&").append(java.net.URLEncoder.encode(k, java.nio.charset.StandardCharsets.UTF_8))
                .append('=').append(java.net.URLEncoder.encode(v, java.nio.charset.StandardCharsets.UTF_8)));
        return b.toString();
    }

    private Resp categoryPage(Req req, String rest) {
        String id = rest.split("/")[0];
        if (rest.startsWith("list")) {
            StringBuilder b = new StringBuilder("<ul>");
            for (Category top : data.children(StandInData.ROOT)) {
                b.append("<li><a href=\"/category/").append(top.id).append("\">").append(esc(top.name)).append("</a><ul>");
                for (Category c : data.children(top.id)) b.append("<li><a href=\"/category/").append(c.id).append("\">").append(esc(c.name)).append("</a></li>");
                b.append("</ul></li>");
            }
            return html(req, "All categories", b.append("</ul>").toString());
        }
        Category c = id.matches("\\d+") ? data.categories.get(Integer.parseInt(id)) : null;
        if (c == null) return page404(req);
        req.query.put("categ_id", String.valueOf(c.id));
        return list(req, c.name, req.query);
    }

    private Resp shopPage(Req req, String rest) {
        String id = rest.split("/")[0];
        Shop s = id.matches("\\d+") ? data.shops.get(Long.parseLong(id)) : null;
        if (s == null) return page404(req);
        req.query.put("user", String.valueOf(s.id));
        return list(req, s.name, req.query);
    }

    private Resp rankingPage(Req req, String rest) {
        String id = rest.split("/")[0];
        int categ = id.matches("\\d+") ? Integer.parseInt(id) : StandInData.ROOT;
        String period = req.q("period") == null ? "d" : req.q("period");
        StringBuilder b = new StringBuilder("<ol>");
        for (Item it : data.ranking(period, categ)) b.append(card(it));
        return html(req, "Ranking", b.append("</ol>").toString());
    }

    private Resp historyPage(Req req) {
        if (server.session(req) == null) return Resp.redirect("/bep/m/AppLogin?return_url=/bep/m/histitem1");
        StringBuilder b = new StringBuilder();
        for (Order o : data.orders) {
            b.append("<section><h2>Order ").append(o.id).append(" - ").append(esc(data.shops.get(o.shop).name)).append("</h2><p>")
                    .append(o.date.format(StandInData.TS)).append(" ").append(o.status).append("</p><ul>");
            for (OrderLine l : o.lines) b.append("<li>").append(esc(l.name)).append(" x ").append(l.num).append(" = ").append(l.price * l.num).append(" yen</li>");
            b.append("</ul></section>");
        }
        return html(req, "Purchase history", b.length() == 0 ? "<p>No orders yet.</p>" : b.toString());
    }

    private Resp myPage(Req req) {
        Session s = server.session(req);
        if (s == null) return Resp.redirect("/bep/m/AppLogin?return_url=/bep/m/mblmyp01");
        return html(req, "My page", "<p>" + esc(s.nickname) + " (member " + s.uid + ")</p><p>Points: " + data.points + "</p>"
                + "<ul><li><a href=\"/bep/m/histitem1\">Purchase history</a></li><li><a href=\"/bep/m/coupon\">Coupons</a></li>"
                + "<li><a href=\"/cart/\">Cart</a></li></ul>");
    }

    private Resp couponPage(Req req) {
        StringBuilder b = new StringBuilder("<ul>");
        for (StandInData.Coupon c : data.coupons) {
            b.append("<li>").append(esc(c.name)).append(" (orders over ").append(c.minimum).append(" yen) ")
                    .append(data.receivedCoupons.contains(c.key) ? "received" : "not received").append("</li>");
        }
        return html(req, "Coupons", b.append("</ul>").toString());
    }

    /** The help topic of a help path, or null when it is no help path. */
    static String helpTopic(String p) {
        for (String prefix : new String[] {"/user_guide", "/help", "/tutorial", "/guide", "/faq"}) {
            if (!p.startsWith(prefix)) continue;
            String rest = p.substring(prefix.length()).replaceAll("^/+", "").replaceAll("(/index)?\\.(html|php)$", "");
            for (String key : HELP.keySet()) if (!key.isEmpty() && rest.contains(key)) return key;
            return "";
        }
        return null;
    }

    private Resp helpPage(Req req, String topic) {
        String[] t = HELP.get(topic);
        StringBuilder b = new StringBuilder("<p>" + esc(t[1]) + "</p><ul>");
        for (Map.Entry<String, String[]> e : HELP.entrySet()) {
            if (!e.getKey().isEmpty() && !e.getKey().equals(topic)) b.append("<li><a href=\"/user_guide/").append(e.getKey()).append("\">").append(esc(e.getValue()[0])).append("</a></li>");
        }
        return html(req, t[0], b.append("</ul>").toString());
    }

    /** Event, campaign and other information pages: the matching campaign or banner, with items. */
    private Resp info(Req req) {
        String p = req.path;
        for (String[] c : data.campaigns) {
            if (p.equals(c[2].split("\\?")[0])) return html(req, c[0], "<p>" + esc(c[1]) + "</p><p><a href=\"/itemlist\">Shop now</a></p>");
        }
        String name = p.replaceAll("(/index)?\\.(html|php)$", "").replaceAll("^/+", "").replace('/', ' ').replace('-', ' ').trim();
        StringBuilder b = new StringBuilder("<p>Information: " + esc(name) + "</p><ul>");
        List<Item> rank = data.ranking("w", StandInData.ROOT);
        for (int i = 0; i < Math.min(3, rank.size()); i++) b.append(card(rank.get(i)));
        return html(req, name.isEmpty() ? "Information" : name, b.append("</ul>").toString());
    }

    private Resp page404(Req req) {
        Resp r = html(req, "Page not found", "<p>No such page.</p>");
        r.code = 404;
        return r;
    }
}
