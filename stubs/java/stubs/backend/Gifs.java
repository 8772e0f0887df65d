/*
 * Stand-in for the GIF search that com.dramelia.giphy.GiphyApi names (GiphyPresenter reaches it at
 * config_giphy_url, this machine), served by Backend on its port. It answers from the GIFs it holds
 * (Backend.addGif): trending is all of them, newest first; search keeps those whose title has every
 * word of the query. Pages are GIPHY's offset and 25 a page, in the response shape the app reads,
 * and each GIF's bytes are served back. Written from the app's callers, not from the service.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Gifs {
    private static final int PAGE = 25;

    private final List<String> titles = new ArrayList<>();
    private final List<byte[]> files = new ArrayList<>();

    String add(String title, byte[] gif) {
        titles.add(title);
        files.add(gif);
        return String.valueOf(files.size() - 1);
    }

    /** A page of the GIFs whose titles hold every word of q ("" for all), newest first. */
    JsonObject page(Backend.Req r, String q, String base) throws Backend.Failure {
        if (r.param("api_key").isEmpty()) throw new Backend.Failure(401, "api_key", "No API key found in request");
        int offset = r.param("offset").matches("\\d+") ? Integer.parseInt(r.param("offset")) : 0;
        List<Integer> found = new ArrayList<>();
        for (int i = files.size() - 1; i >= 0; i--) {
            String title = " " + titles.get(i).toLowerCase(Locale.US) + " ";
            boolean all = true;
            for (String word : q.toLowerCase(Locale.US).trim().split("\\s+")) all &= title.contains(word);
            if (all) found.add(i);
        }
        JsonArray data = new JsonArray();
        // Always 25 a page: the limit parameter that GIPHY honours (default 25) is ignored.
        for (int i = offset; i < found.size() && data.size() < PAGE; i++) {
            int id = found.get(i);
            byte[] gif = files.get(id);
            // The logical screen size is the two little-endian shorts after "GIF89a".
            int width = gif.length < 10 ? 0 : (gif[6] & 0xff) | (gif[7] & 0xff) << 8;
            int height = gif.length < 10 ? 0 : (gif[8] & 0xff) | (gif[9] & 0xff) << 8;
            JsonObject image = new JsonObject();
            image.addProperty("url", base + "/gifs/" + id + ".gif");
            // Width and height go out as JSON numbers, where GIPHY gives them as strings.
            image.addProperty("width", width);
            image.addProperty("height", height);
            JsonObject images = new JsonObject();
            // Both renditions point at the stored GIF at its own size, whereas GIPHY scales
            // fixed_height to 200 pixels high and fixed_height_small to 100.
            images.add("fixed_height", image);
            images.add("fixed_height_small", image);
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(id));
            item.addProperty("title", titles.get(id));
            item.add("images", images);
            data.add(item);
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("total_count", found.size());
        pagination.addProperty("count", data.size());
        pagination.addProperty("offset", offset);
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.add("pagination", pagination);
        return answer;
    }

    byte[] file(Backend.Req r) throws Backend.Failure {
        byte[] gif = find("/gifs/" + r.path("name"), "");
        if (gif == null) throw new Backend.Failure(404, "error", "Not found");
        return gif;
    }

    /** The GIF that page gave under the URL (base + "/gifs/N.gif"), or null for any other URL. */
    byte[] find(String url, String base) {
        String id = url.startsWith(base + "/gifs/") ? url.substring(base.length() + 6).replaceAll("\\.gif$", "") : "";
        return id.matches("\\d+") && Integer.parseInt(id) < files.size() ? files.get(Integer.parseInt(id)) : null;
    }
}
