// Stand-in for Instagram (www.instagram.com, instagram.com, i.instagram.com): the post, story,
// profile and user JSON the app reads, built from the accounts, posts and stories a test adds, and
// the pictures (a solid-colour JPEG each) and videos (the bytes given) those answers point at.
// It holds nothing until a test adds it; anything it does not hold is a 404. Cookies are not checked.
package standin;

import static standin.StandInServer.obj;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class InstagramStandIn {
    private static final int SIZE = 320;

    /** A picture or a video of a post or story; make one with image(...) or video(...). */
    public static final class Media {
        final int rgb;
        final byte[] video;
        final Number seconds;

        private Media(int rgb, byte[] video, Number seconds) {
            this.rgb = rgb;
            this.video = video;
            this.seconds = seconds;
        }
    }

    private record Item(String id, String name, Media media) {
        String jpg() {
            // Every picture and video is served from i.instagram.com here, while Instagram's own
            // answers point their media URLs at its separate CDN hosts.
            return "https://i.instagram.com/media/" + name + ".jpg";
        }

        String mp4() {
            return "https://i.instagram.com/media/" + name + ".mp4";
        }
    }

    private record Account(String id, String username, String fullName, String picture, List<Item> stories) {
    }

    private record Post(String shortcode, String caption, Account owner, List<Item> items) {
    }

    private static final Map<String, Account> accounts = new HashMap<>();
    private static final Map<String, Post> posts = new HashMap<>();
    private static final Map<String, byte[]> files = new HashMap<>();
    private static int fileCount;

    /** A picture: a JPEG of one colour (0xRRGGBB). */
    public static Media image(int rgb) {
        return new Media(rgb, null, 0);
    }

    /** A video: its bytes (served as .mp4), its cover picture's colour and its length (7 or 7.5). */
    public static Media video(int rgb, byte[] bytes, Number seconds) {
        return new Media(rgb, bytes, seconds);
    }

    /** An account whose profile picture is a JPEG of one colour. */
    public static synchronized void addAccount(String id, String username, String fullName, int pictureRgb) {
        String picture = "https://i.instagram.com/media/" + store(image(pictureRgb)) + ".jpg";
        accounts.put(username, new Account(id, username, fullName, picture, new ArrayList<>()));
    }

    /** A post of the account; two or more items make a carousel. caption may be null. */
    public static synchronized void addPost(String username, String shortcode, String caption, Media... items) {
        List<Item> stored = new ArrayList<>();
        for (Media media : items) {
            String name = store(media);
            stored.add(new Item(name, name, media));
        }
        posts.put(shortcode, new Post(shortcode, caption, account(username), stored));
    }

    /** A story item of the account; itemId is the number in its stories/<username>/<itemId> link. */
    public static synchronized void addStory(String username, String itemId, Media media) {
        account(username).stories().add(new Item(itemId, store(media), media));
    }

    /** Forgets the video files (the posts still point at them), as a server that has lost them. */
    public static synchronized void dropVideos() {
        files.keySet().removeIf(path -> path.endsWith(".mp4"));
    }

    /** Forgets every account, post, story and file. */
    public static synchronized void clear() {
        accounts.clear();
        posts.clear();
        files.clear();
    }

    private static Account account(String username) {
        Account account = accounts.get(username);
        if (account == null) {
            throw new IllegalArgumentException("no account " + username);
        }
        return account;
    }

    /** Stores the JPEG (and the video) under a new name and gives that name. */
    private static String store(Media media) {
        String name = String.valueOf(++fileCount);
        BufferedImage picture = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[SIZE * SIZE];
        Arrays.fill(pixels, media.rgb);
        picture.setRGB(0, 0, SIZE, SIZE, pixels, 0, SIZE);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        try {
            ImageIO.write(picture, "jpg", jpeg);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        files.put("/media/" + name + ".jpg", jpeg.toByteArray());
        if (media.video != null) {
            files.put("/media/" + name + ".mp4", media.video);
        }
        return name;
    }

    static synchronized StandInServer.Reply answer(String host, String path, Map<String, String> query) {
        String[] parts = path.split("/");
        if (host.equals("i.instagram.com")) {
            if (path.startsWith("/media/")) {
                byte[] file = files.get(path);
                return file == null ? null : new StandInServer.Reply(path.endsWith(".mp4") ? "video/mp4" : "image/jpeg", file);
            }
            if (path.equals("/api/v1/feed/reels_media/")) {
                return reel(query.get("reel_ids"));
            }
            if (parts.length == 6 && path.startsWith("/api/v1/users/") && parts[5].equals("info")) {
                Account account = byId(parts[4]);
                return account == null ? null : StandInServer.json(obj("user", obj(
                        "username", account.username(), "full_name", account.fullName(),
                        "profile_pic_url", account.picture())));
            }
            return null;
        }
        if (!(host.equals("www.instagram.com") || host.equals("instagram.com")) || !"1".equals(query.get("__a"))) {
            return null;
        }
        if (parts.length == 3 && (parts[1].equals("p") || parts[1].equals("reel"))) {
            Post post = posts.get(parts[2]);
            return post == null ? null : post(post);
        }
        Account account = parts.length == 3 && parts[1].equals("stories") ? accounts.get(parts[2])
                : parts.length == 2 ? accounts.get(parts[1]) : null;
        if (account == null) {
            // The stories page of an account it does not hold answers without a user.
            return parts.length == 3 ? StandInServer.json(obj()) : null;
        }
        Map<String, Object> user = user(account);
        if (parts.length == 3) {
            return StandInServer.json(obj("user", user));
        }
        user.put("profile_pic_url_hd", account.picture());
        return StandInServer.json(obj("graphql", obj("user", user)));
    }

    private static Account byId(String id) {
        for (Account account : accounts.values()) {
            if (account.id().equals(id)) {
                return account;
            }
        }
        return null;
    }

    private static Map<String, Object> user(Account account) {
        return obj("id", account.id(), "username", account.username(), "full_name", account.fullName(),
                "profile_pic_url", account.picture());
    }

    /** One post in both shapes: "items" (the mobile API) and "graphql.shortcode_media" (the web). */
    private static StandInServer.Reply post(Post post) {
        Account owner = post.owner();
        Item first = post.items().get(0);
        boolean carousel = post.items().size() > 1;
        Map<String, Object> item;
        Map<String, Object> media;
        if (carousel) {
            List<Object> children = new ArrayList<>();
            List<Object> edges = new ArrayList<>();
            for (Item child : post.items()) {
                children.add(item(child));
                edges.add(obj("node", node(child)));
            }
            item = obj("media_type", 8, "product_type", "carousel_container", "carousel_media", children);
            media = obj("__typename", "GraphSidecar", "id", post.shortcode(), "display_url", first.jpg(), "is_video", false,
                    "edge_sidecar_to_children", obj("edges", edges));
        } else {
            item = item(first);
            item.put("product_type", first.media().video != null ? "clips" : "feed");
            media = node(first);
        }
        item.put("caption", post.caption() == null ? null : obj("text", post.caption()));
        item.put("user", obj("username", owner.username(), "profile_pic_url", owner.picture()));
        media.put("owner", user(owner));
        media.put("edge_media_to_caption", obj("edges",
                post.caption() == null ? List.of() : List.of(obj("node", obj("text", post.caption())))));
        return StandInServer.json(obj("items", List.of(item), "graphql", obj("shortcode_media", media)));
    }

    /** A picture or video as the mobile API gives it (media_type 1 picture, 2 video). */
    private static Map<String, Object> item(Item item) {
        Map<String, Object> json = obj("media_type", item.media().video != null ? 2 : 1,
                "image_versions2", obj("candidates", List.of(obj("url", item.jpg()))));
        if (item.media().video != null) {
            json.put("video_versions", List.of(obj("url", item.mp4())));
            json.put("video_duration", item.media().seconds);
        }
        return json;
    }

    /** A picture or video as the web's graphql gives it. */
    private static Map<String, Object> node(Item item) {
        boolean video = item.media().video != null;
        Map<String, Object> json = obj("__typename", video ? "GraphVideo" : "GraphImage", "id", item.id(),
                "display_url", item.jpg(), "is_video", video);
        if (video) {
            json.put("video_url", item.mp4());
        }
        return json;
    }

    /** The reel of the account with that id: its story items and their ids. */
    private static StandInServer.Reply reel(String id) {
        Account account = byId(id);
        if (account == null) {
            return null;
        }
        if (account.stories().isEmpty()) {
            return StandInServer.json(obj("reels_media", List.of()));
        }
        List<Object> items = new ArrayList<>();
        List<Object> ids = new ArrayList<>();
        for (Item story : account.stories()) {
            items.add(item(story));
            ids.add(story.id());
        }
        return StandInServer.json(obj("reels_media", List.of(obj("items", items, "media_ids", ids))));
    }
}
