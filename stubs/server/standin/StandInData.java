/*
 * Stand-in shopping server, its data: the small catalogue (categories, shops, items with prices,
 * points, stock and ranking counts; live programmes, campaigns, banners, coupons, past orders) and the
 * shopper's state that requests change (cart, favourites, view history, reservations, points,
 * sessions, logged events). Test-tree stand-in for the app's servers, not the real service.
 */
package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

final class StandInData {

    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss");
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy/MM/dd");

    /** Category id 80 is the root the app asks for when no category is chosen. */
    static final int ROOT = 80;

    static final class Category {
        final int id; final int parent; final String name;
        Category(int id, int parent, String name) { this.id = id; this.parent = parent; this.name = name; }
    }

    static final class Shop {
        final long id; final String name; final int shipFee; final int freeShipLimit;
        final int shipDays;   // days the shop takes to send an item in stock (0: the same day)
        Shop(long id, String name, int shipFee, int freeShipLimit, int shipDays) {
            this.id = id; this.name = name; this.shipFee = shipFee; this.freeShipLimit = freeShipLimit; this.shipDays = shipDays;
        }
    }

    /** A search tag (the refinement drawer's check boxes): its group and sub group, and the items carrying it. */
    static final class Tag {
        final int id; final int group; final String groupName; final int sub; final String subName; final String name;
        final Set<Long> items = new LinkedHashSet<>();
        Tag(int id, int group, String groupName, int sub, String subName, String name) {
            this.id = id; this.group = group; this.groupName = groupName; this.sub = sub; this.subName = subName; this.name = name;
        }
    }

    static final class Item {
        final long id; final String name; final long shop; final int categ; final long price;
        final long usualPrice; final int pointRate; int stock; final String jan; final String condition;
        final double rvavg; final int rvnum; final int[] sold; final boolean shipFree; final boolean premium;
        final boolean egift; final int ageDays; final String comment;
        Item(long id, String name, long shop, int categ, long price, long usualPrice, int pointRate, int stock,
             String jan, String condition, double rvavg, int rvnum, int daily, int weekly, int monthly,
             boolean shipFree, boolean premium, boolean egift, int ageDays, String comment) {
            this.id = id; this.name = name; this.shop = shop; this.categ = categ; this.price = price;
            this.usualPrice = usualPrice; this.pointRate = pointRate; this.stock = stock; this.jan = jan;
            this.condition = condition; this.rvavg = rvavg; this.rvnum = rvnum;
            this.sold = new int[] {daily, weekly, monthly, 0}; this.shipFree = shipFree; this.premium = premium;
            this.egift = egift; this.ageDays = ageDays; this.comment = comment;
        }
        boolean timesale() { return usualPrice > price; }
        long issuePoint() { return price * pointRate / 100; }
        String offRate() { return timesale() ? ((usualPrice - price) * 100 / usualPrice) + "%OFF" : null; }
    }

    /** Live programme; status is one of BEFORE_START, NOW, END, ARCHIVED. */
    static final class Live {
        final long id; final String title; final String description; final String status; final String start;
        final String end; final long shop; final long[] items;
        Live(long id, String title, String description, String status, String start, String end, long shop, long... items) {
            this.id = id; this.title = title; this.description = description; this.status = status;
            this.start = start; this.end = end; this.shop = shop; this.items = items;
        }
    }

    /** An item's choices on two axes (e.g. size and colour); stock[i][j] is the stock of choice i on axis 0 and j on axis 1. */
    static final class Sku {
        final String name0; final String[] values0; final String name1; final String[] values1; final int[][] stock;
        Sku(String name0, String[] values0, String name1, String[] values1, int[][] stock) {
            this.name0 = name0; this.values0 = values0; this.name1 = name1; this.values1 = values1; this.stock = stock;
        }
    }

    static final class Coupon {
        final String key; final String name; final int discount; final int minimum; final long shop;
        Coupon(String key, String name, int discount, int minimum, long shop) {
            this.key = key; this.name = name; this.discount = discount; this.minimum = minimum; this.shop = shop;
        }
    }

    static final class CartLine {
        final int cartItemId; final long itemId; int num; final Long skuId;
        String choice;   // the size/colour chosen ("v0,v1", 1-based), one line per choice
        String giftMessage; boolean wrapped;   // the gift wrapping chosen for the line (gift items)
        CartLine(int cartItemId, long itemId, int num, Long skuId) {
            this.cartItemId = cartItemId; this.itemId = itemId; this.num = num; this.skuId = skuId;
        }
    }

    static final class OrderLine {
        final long itemId; final String name; final long price; final int num;
        OrderLine(long itemId, String name, long price, int num) { this.itemId = itemId; this.name = name; this.price = price; this.num = num; }
    }

    static final class Order {
        final long id; final long shop; final LocalDateTime date; final List<OrderLine> lines; final String status;
        Order(long id, long shop, LocalDateTime date, List<OrderLine> lines, String status) {
            this.id = id; this.shop = shop; this.date = date; this.lines = lines; this.status = status;
        }
    }

    static final class Session {
        final String sk; final String uid; final String lt; final String nickname;
        String mallType = "W";    // the kind of ID signed in with: "A" an au ID, "W" the shop's own
        Session(String sk, String uid, String lt, String nickname) { this.sk = sk; this.uid = uid; this.lt = lt; this.nickname = nickname; }
    }

    final Map<Integer, Category> categories = new LinkedHashMap<>();
    final Map<Long, Shop> shops = new LinkedHashMap<>();
    final Map<Long, Item> items = new LinkedHashMap<>();
    final Map<Integer, Tag> tags = new LinkedHashMap<>();
    final List<Live> lives = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<String[]> campaigns = new ArrayList<>();    // title, label, link path
    final List<String[]> banners = new ArrayList<>();      // title, link path
    final List<String> keywords = List.of("coffee", "headphones", "bag", "tea");
    // the related services of the menu tab (service-list SDK): id, service name, display name, app link, fallback page
    final List<String[]> services = new ArrayList<>();
    // their notifications: id, service name, text; a reported click on a service drops its notifications
    final List<String[]> serviceNotices = new CopyOnWriteArrayList<>();
    final List<String> serviceEvents = new CopyOnWriteArrayList<>();

    // shopper's state (one shopper; guests share it, the sign-in only adds the user)
    final Map<Long, List<CartLine>> cart = new LinkedHashMap<>();   // shop id -> lines; the cart id is the shop id
    final Map<Long, LocalDateTime> watchedItems = new LinkedHashMap<>();
    final Map<Long, LocalDateTime> watchedShops = new LinkedHashMap<>();
    final LinkedHashMap<Long, LocalDateTime> history = new LinkedHashMap<>();
    /** Reserved programmes of each user (by uid). */
    final Map<String, Set<Long>> reserved = new HashMap<>();

    /** The programmes [s]'s user has reserved (none without a session). */
    Set<Long> reserved(Session s) {
        return s == null ? new LinkedHashSet<>() : reserved.computeIfAbsent(s.uid, k -> new LinkedHashSet<>());
    }
    final Set<String> receivedCoupons = new LinkedHashSet<>();
    final Map<Long, Sku> skus = new LinkedHashMap<>();
    /** Items of the reduction sale (kangen select): their points come back raised; item status KS. */
    final Set<Long> kangenSelect = new LinkedHashSet<>();
    /** The YouTube video of an item's page (its id). */
    final Map<Long, String> videos = new LinkedHashMap<>();
    /** Items sold on a page outside the item page (its path): the item answer carries it as its external redirect URL. */
    final Map<Long, String> externalPages = new LinkedHashMap<>();
    final Set<String> rallyAcquired = new LinkedHashSet<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Map<String, String> devices = new ConcurrentHashMap<>();
    final List<String> events = new CopyOnWriteArrayList<>();
    LocalDate livePointDay;
    int points = 1200;
    int nextCartItemId = 1;
    long nextOrderId = 50000001L;
    volatile boolean maintenance;
    volatile boolean forceLogout;
    volatile String releaseStatus = "none";
    volatile int releaseVersionCode;

    StandInData() {
        cat(1001, ROOT, "Food"); cat(1101, 1001, "Sweets"); cat(1102, 1001, "Drinks");
        cat(1002, ROOT, "Fashion"); cat(1201, 1002, "Tops"); cat(1202, 1002, "Bags");
        cat(1003, ROOT, "Electronics"); cat(1301, 1003, "Audio"); cat(1302, 1003, "Cameras");
        cat(1004, ROOT, "Home"); cat(1401, 1004, "Kitchen");

        shop(2001, "Green Grocer", 600, 3980, 1); shop(2002, "Tokyo Sweets", 500, 3000, 2);
        shop(2003, "Gadget Hub", 0, 0, 0); shop(2004, "Style Box", 550, 5000, 2); shop(2005, "Home Basics", 700, 4000, 3);

        item(3000001, "Matcha cookies 12 pcs", 2002, 1101, 980, 1280, 1, 40, "4900000000011", "new", 4.5, 120, 30, 150, 500, false, false, true, 3, "Crisp butter cookies with Uji matcha.");
        item(3000002, "Chocolate assortment box", 2002, 1101, 2480, 2480, 2, 25, "4900000000028", "new", 4.2, 80, 12, 90, 420, false, true, true, 20, "Sixteen chocolates in a gift box.");
        item(3000003, "Cheesecake whole 15cm", 2002, 1101, 3200, 3600, 5, 8, "4900000000035", "new", 4.8, 310, 22, 160, 600, true, false, true, 60, "Baked cheesecake, frozen delivery.");
        item(3000004, "Drip coffee 50 bags", 2001, 1102, 1980, 1980, 3, 100, "4900000000042", "new", 4.1, 260, 45, 300, 1200, true, false, false, 90, "Medium roast drip coffee.");
        item(3000005, "Green tea bottles 24 x 500ml", 2001, 1102, 2160, 2400, 1, 60, "4900000000059", "new", 4.0, 95, 18, 140, 700, true, false, false, 120, "Case of bottled green tea.");
        item(3000006, "Coffee beans 1kg", 2001, 1102, 3480, 3480, 10, 30, "4900000000066", "new", 4.6, 140, 9, 70, 260, true, true, false, 10, "Single origin beans, roasted to order.");
        item(3000007, "Earl grey tea leaves 200g", 2001, 1102, 1200, 1200, 1, 0, "4900000000073", "new", 3.9, 40, 2, 20, 90, false, false, false, 200, "Loose leaf black tea with bergamot.");
        item(3000008, "Cotton T-shirt white", 2004, 1201, 1490, 1990, 2, 200, "4900000000080", "new", 4.3, 510, 40, 200, 800, false, false, false, 30, "Heavyweight cotton tee.");
        item(3000009, "Linen shirt navy", 2004, 1201, 4990, 4990, 5, 15, "4900000000097", "new", 4.4, 60, 5, 40, 150, false, true, false, 15, "Breathable linen, regular fit.");
        item(3000010, "Leather tote bag", 2004, 1202, 12800, 15800, 3, 6, "4900000000103", "new", 4.7, 75, 4, 35, 140, true, false, true, 45, "Full grain leather tote.");
        item(3000011, "Canvas backpack", 2004, 1202, 5980, 5980, 2, 22, "4900000000110", "new", 4.2, 150, 8, 60, 240, true, false, false, 70, "Water repellent canvas.");
        item(3000012, "Wireless headphones", 2003, 1301, 14800, 16800, 5, 12, "4900000000127", "new", 4.5, 420, 25, 210, 900, true, false, false, 8, "Noise cancelling, 30h battery.");
        item(3000013, "Wireless headphones (used)", 2003, 1301, 9800, 9800, 1, 1, "4900000000127", "used", 4.0, 3, 1, 4, 12, true, false, false, 5, "Used, good condition.");
        item(3000014, "Wireless headphones", 2005, 1301, 15200, 15200, 3, 4, "4900000000127", "new", 4.4, 12, 3, 15, 60, false, false, false, 25, "Same model, another shop.");
        item(3000015, "Bluetooth speaker", 2003, 1301, 6980, 6980, 2, 35, "4900000000134", "new", 4.1, 230, 14, 100, 380, true, false, false, 100, "Splash proof speaker.");
        item(3000016, "Mirrorless camera body", 2003, 1302, 98000, 108000, 10, 3, "4900000000141", "new", 4.9, 55, 2, 18, 70, true, true, false, 12, "24MP sensor, 4K video.");
        item(3000017, "Camera strap", 2003, 1302, 1980, 1980, 1, 80, "4900000000158", "new", 3.8, 20, 3, 25, 90, false, false, false, 300, "Adjustable nylon strap.");
        item(3000018, "Cast iron pan 26cm", 2005, 1401, 4480, 4980, 3, 18, "4900000000165", "new", 4.6, 330, 16, 110, 450, true, false, false, 40, "Pre-seasoned cast iron.");
        item(3000019, "Ceramic coffee mug", 2005, 1401, 1280, 1280, 1, 90, "4900000000172", "new", 4.0, 70, 7, 55, 210, false, false, true, 150, "Dishwasher safe mug.");
        item(3000020, "Electric kettle 1L", 2005, 1401, 3980, 3980, 2, 27, "4900000000189", "new", 4.3, 190, 11, 85, 330, true, false, false, 80, "Fast boil, auto off.");

        tag(1, 1, "Features", 11, "Connection", "Wireless", 3000012, 3000013, 3000014, 3000015, 3000016);
        tag(2, 1, "Features", 12, "Power", "Rechargeable", 3000012, 3000013, 3000014, 3000015, 3000016);
        tag(3, 2, "Taste", 21, "Flavour", "Matcha", 3000001);
        tag(4, 2, "Taste", 21, "Flavour", "Chocolate", 3000002);
        tag(5, 2, "Taste", 21, "Flavour", "Coffee", 3000004, 3000006);
        tag(6, 3, "Material", 31, "Fabric", "Cotton", 3000008);
        tag(7, 3, "Material", 31, "Fabric", "Linen", 3000009);
        tag(8, 3, "Material", 32, "Other", "Leather", 3000010);
        tag(9, 3, "Material", 32, "Other", "Canvas", 3000011);

        skus.put(3000008L, new Sku("Size", new String[] {"S", "M", "L"}, "Colour", new String[] {"White", "Navy"},
                new int[][] {{30, 20}, {0, 0}, {60, 40}}));

        kangenSelect.add(3000002L);
        videos.put(3000003L, "cheeseBake1");
        externalPages.put(3000017L, "/products/camera-strap.html");

        live(7001, "Sweets live sale", "Tasting the new cookies live.", "NOW", 0, 2, 2002, 3000001, 3000002, 3000003);
        live(7002, "Coffee morning", "How to brew drip coffee.", "BEFORE_START", 26, 27, 2001, 3000004, 3000006);
        live(7003, "Gadget review night", "Headphones and speakers compared.", "ARCHIVED", -48, -47, 2003, 3000012, 3000015);
        live(7004, "Kitchen basics", "Caring for a cast iron pan.", "END", -3, -2, 2005, 3000018, 3000020);

        coupons.add(new Coupon("CPN-SWEETS-300", "300 yen off sweets", 300, 2000, 2002));
        coupons.add(new Coupon("CPN-GADGET-1000", "1000 yen off gadgets", 1000, 10000, 2003));
        coupons.add(new Coupon("CPN-ALL-5", "500 yen off any shop", 500, 5000, 0));

        services.add(new String[] {"svc-pay", "pay", "Lorbeza Pay", "lorbezapay://home", "/services/pay.html"});
        services.add(new String[] {"svc-news", "news", "Lorbeza News", "lorbezanews://home", "/services/news.html"});
        services.add(new String[] {"svc-music", "music", "Lorbeza Music", "lorbezamusic://home", "/services/music.html"});
        serviceNotices.add(new String[] {"n-1", "pay", "Your monthly statement is ready"});
        serviceNotices.add(new String[] {"n-2", "pay", "Cashback credited"});
        serviceNotices.add(new String[] {"n-3", "news", "Today's headlines"});
        campaigns.add(new String[] {"Spring point campaign", "x5 points", "/event/spring/index.html"});
        campaigns.add(new String[] {"Free shipping week", "free ship", "/event/freeship/index.html"});
        campaigns.add(new String[] {"Coffee fair", "up to 20% off", "/event/coffee/index.html"});
        banners.add(new String[] {"Daily sale", "/event/dailysale/index.html"});
        banners.add(new String[] {"New arrivals", "/itemlist?sort1=start,D"});
        banners.add(new String[] {"Gift ideas", "/itemlist?egift_flg=true"});

        LocalDateTime now = LocalDateTime.now();
        order(2002, now.minusDays(12), 3000001, 2, 3000003, 1);
        order(2001, now.minusDays(40), 3000004, 1);
        order(2003, now.minusMonths(7), 3000012, 1);
        order(2005, now.minusYears(1).minusDays(3), 3000018, 1, 3000019, 2);
        order(2004, now.minusYears(1).minusMonths(2), 3000008, 3);
        order(2001, now.minusYears(2), 3000005, 1);
    }

    private void cat(int id, int parent, String name) { categories.put(id, new Category(id, parent, name)); }

    private void shop(long id, String name, int fee, int limit, int days) { shops.put(id, new Shop(id, name, fee, limit, days)); }

    private void tag(int id, int group, String groupName, int sub, String subName, String name, long... ids) {
        Tag t = new Tag(id, group, groupName, sub, subName, name);
        for (long i : ids) t.items.add(i);
        tags.put(id, t);
    }

    private void item(long id, String name, long shop, int categ, long price, long usual, int rate, int stock, String jan,
                      String cond, double rvavg, int rvnum, int d, int w, int m, boolean shipFree, boolean premium,
                      boolean egift, int age, String comment) {
        items.put(id, new Item(id, name, shop, categ, price, usual, rate, stock, jan, cond, rvavg, rvnum, d, w, m,
                shipFree, premium, egift, age, comment));
    }

    private void live(long id, String title, String desc, String status, int startH, int endH, long shop, long... ids) {
        LocalDateTime now = LocalDateTime.now().withMinute(0).withSecond(0).withNano(0);
        lives.add(new Live(id, title, desc, status, now.plusHours(startH).format(TS), now.plusHours(endH).format(TS), shop, ids));
    }

    private void order(long shop, LocalDateTime date, long... idAndNum) {
        List<OrderLine> lines = new ArrayList<>();
        for (int i = 0; i < idAndNum.length; i += 2) {
            Item it = items.get(idAndNum[i]);
            lines.add(new OrderLine(it.id, it.name, it.price, (int) idAndNum[i + 1]));
        }
        orders.add(0, new Order(nextOrderId++, shop, date, lines, "delivered"));
        orders.sort((a, b) -> b.date.compareTo(a.date));
    }

    // ---- catalogue queries ----

    /** The category and all below it. */
    boolean inCategory(Item it, int categ) {
        if (categ == ROOT) return true;
        for (Integer c = it.categ; c != null && c != ROOT; ) {
            if (c == categ) return true;
            Category k = categories.get(c);
            c = k == null ? null : k.parent;
        }
        return false;
    }

    /** Path from the top category down to the given one. */
    List<Category> path(int categ) {
        List<Category> out = new ArrayList<>();
        for (Category c = categories.get(categ); c != null; c = categories.get(c.parent)) out.add(0, c);
        return out;
    }

    List<Category> children(int parent) {
        List<Category> out = new ArrayList<>();
        for (Category c : categories.values()) if (c.parent == parent) out.add(c);
        return out;
    }

    Shop shopOf(Item it) { return shops.get(it.shop); }

    /** The search's shipment condition: "L" sent the same day, "2" / "3" within so many days (only items in stock are sent). */
    boolean shipsWithin(Item it, String shipment) {
        int days = "L".equals(shipment) ? 0 : Integer.parseInt(shipment);
        return it.stock > 0 && shopOf(it).shipDays <= days;
    }

    /** The search's tag condition ("1,5"): of each tag group named, the item carries one of the tags named. */
    boolean hasTags(Item it, String tagIds) {
        Map<Integer, Boolean> groups = new LinkedHashMap<>();
        for (String s : tagIds.split(",")) {
            Tag t = s.trim().matches("\\d+") ? tags.get(Integer.parseInt(s.trim())) : null;
            if (t != null) groups.merge(t.group, t.items.contains(it.id), Boolean::logicalOr);
        }
        return !groups.containsValue(false);
    }

    boolean matchesKeyword(Item it, String keyword) {
        String hay = (it.name + " " + shopOf(it).name + " " + categories.get(it.categ).name + " "
                + path(it.categ).get(0).name + " " + it.jan).toLowerCase();
        for (String w : keyword.toLowerCase().trim().split("[\\s\u3000]+")) if (!w.isEmpty() && !hay.contains(w)) return false;
        return true;
    }

    /** Ranking score of a period: d, w, m, or r (real time: today's sales plus this run's carts and views). */
    int score(Item it, String period) {
        switch (period == null ? "d" : period) {
            case "w": return it.sold[1] + it.sold[3];
            case "m": return it.sold[2] + it.sold[3];
            case "r": return it.sold[0] / 2 + it.sold[3] * 3 + (history.containsKey(it.id) ? 1 : 0);
            default: return it.sold[0] + it.sold[3];
        }
    }

    List<Item> ranking(String period, int categ) {
        List<Item> out = new ArrayList<>();
        for (Item it : items.values()) if (inCategory(it, categ) && !"used".equals(it.condition)) out.add(it);
        out.sort((a, b) -> Integer.compare(score(b, period), score(a, period)));
        return out;
    }

    Live live(long id) {
        for (Live l : lives) if (l.id == id) return l;
        return null;
    }

    Coupon coupon(String key) {
        for (Coupon c : coupons) if (c.key.equals(key)) return c;
        return null;
    }

    // ---- state changes ----

    void recordView(long itemId) {
        if (!items.containsKey(itemId)) return;
        history.remove(itemId);
        history.put(itemId, LocalDateTime.now());
    }

    /** Newest first. */
    List<Long> historyIds() {
        List<Long> ids = new ArrayList<>(history.keySet());
        java.util.Collections.reverse(ids);
        return ids;
    }

    /** Adds to the shop's cart; the count is capped by the stock. Returns an error detail or null. */
    String addToCart(long itemId, int num, Long skuId) {
        return addToCart(itemId, num, skuId, null);
    }

    /** sku is "v0,v1": the 1-based choice on each axis (0 for none); an item with choices needs a choice in stock. */
    String addToCart(long itemId, int num, Long skuId, String sku) {
        Item it = items.get(itemId);
        if (it == null) return "not_found_item";
        if (it.stock <= 0) return "sold_out";
        if (num <= 0) return "invalid_num";
        Sku choices = skus.get(itemId);
        if (choices != null) {
            String[] v = sku == null ? new String[0] : sku.split(",");
            int i = v.length > 0 ? Integer.parseInt(v[0].trim()) - 1 : -1;
            int j = v.length > 1 ? Integer.parseInt(v[1].trim()) - 1 : -1;
            if (i < 0 || i >= choices.values0.length || j < 0 || j >= choices.values1.length) return "invalid_sku";
            if (choices.stock[i][j] < num) return "sold_out";
            choices.stock[i][j] -= num;
        }
        List<CartLine> lines = cart.computeIfAbsent(it.shop, k -> new ArrayList<>());
        String choice = choices == null ? null : sku.trim();
        for (CartLine l : lines) {
            if (l.itemId == itemId && java.util.Objects.equals(l.choice, choice)) {
                l.num = Math.min(it.stock, l.num + num);
                it.sold[3]++;
                return null;
            }
        }
        lines.add(new CartLine(nextCartItemId++, itemId, Math.min(it.stock, num), skuId));
        lines.get(lines.size() - 1).choice = choice;
        it.sold[3]++;
        return null;
    }

    int cartCount() {
        int n = 0;
        for (List<CartLine> lines : cart.values()) for (CartLine l : lines) n += l.num;
        return n;
    }

    /** Sets the count of one line; 0 removes it. */
    boolean updateCart(long cartId, int cartItemId, int num) {
        List<CartLine> lines = cart.get(cartId);
        if (lines == null) return false;
        for (CartLine l : lines) {
            if (l.cartItemId == cartItemId) {
                if (num <= 0) lines.remove(l);
                else l.num = Math.min(Math.max(1, items.get(l.itemId).stock), num);
                if (lines.isEmpty()) cart.remove(cartId);
                return true;
            }
        }
        return false;
    }

    /** Removes one line, or the shop's whole cart when cartItemId is null. */
    boolean deleteCart(long cartId, Integer cartItemId) {
        if (cartItemId == null) return cart.remove(cartId) != null;
        List<CartLine> lines = cart.get(cartId);
        if (lines == null || !lines.removeIf(l -> l.cartItemId == cartItemId)) return false;
        if (lines.isEmpty()) cart.remove(cartId);
        return true;
    }

    /** Buys a shop's cart: stock goes down, an order is recorded, points are earned. */
    Order purchase(long cartId) {
        List<CartLine> lines = cart.remove(cartId);
        if (lines == null || lines.isEmpty()) return null;
        List<OrderLine> out = new ArrayList<>();
        for (CartLine l : lines) {
            Item it = items.get(l.itemId);
            int n = Math.min(l.num, it.stock);
            if (n <= 0) continue;
            it.stock -= n;
            it.sold[3] += n;
            points += (int) (it.issuePoint() * n);
            out.add(new OrderLine(it.id, it.name, it.price, n));
        }
        if (out.isEmpty()) return null;
        Order o = new Order(nextOrderId++, cartId, LocalDateTime.now(), out, "ordered");
        orders.add(0, o);
        return o;
    }

    long shopTotal(List<CartLine> lines) {
        long t = 0;
        for (CartLine l : lines) t += items.get(l.itemId).price * l.num;
        return t;
    }

    /** A shop ships free above its limit, or when every line is a free-shipping item. */
    boolean shipsFree(List<CartLine> lines) {
        Shop shop = shops.get(items.get(lines.get(0).itemId).shop);
        if (shop.freeShipLimit == 0 || shopTotal(lines) >= shop.freeShipLimit) return true;
        for (CartLine l : lines) if (!items.get(l.itemId).shipFree) return false;
        return true;
    }

    Session sessionBy(String sk, String lt) {
        if (lt != null) for (Session s : sessions.values()) if (s.lt.equals(lt)) return s;
        return sk == null ? null : sessions.get(sk);
    }
}
