package standin.api;

import static org.junit.Assert.assertEquals;

import com.garlano.mytuner.dataprovider.api.ApiBaseUrl;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's answers come from its data file and the request; its posts are kept. */
public class ApiStandInTest {
    private ApiStandIn server;

    @Before
    public void start() throws Exception {
        server = ApiStandIn.start(0);
        System.setProperty("api.base.url", server.baseUrl());
    }

    @After
    public void stop() {
        System.clearProperty("api.base.url");
        server.stop();
    }

    private JsonObject call(String base, String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(ApiBaseUrl.of(base) + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) { out.write(body.getBytes(StandardCharsets.UTF_8)); }
        }
        try (var in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    @Test
    public void answersAreComputed() throws Exception {
        String api = "https://api.service.example/api/";
        JsonObject all = call(api, "v2/ituner/radios?timestamp=1000&full=0", null);
        assertEquals(true, all.get("is_full").getAsBoolean());
        assertEquals(9, all.getAsJsonArray("radios").size());
        JsonObject since = call(api, "v2/ituner/radios?timestamp=1790000000&full=0", null);
        assertEquals(2, since.getAsJsonArray("radios").size());
        assertEquals(1791500000L, since.get("timestamp").getAsLong());
        JsonObject tops = call(api, "v2/podcasts/tops?country_code=PT", null);
        assertEquals(103, tops.getAsJsonArray("tops").get(0).getAsJsonObject().get("podcast_id").getAsLong());
        JsonObject episodes = call(api, "v2/podcasts/episodes?podcast_id=101", null);
        assertEquals(1003, episodes.getAsJsonArray("episodes").get(0).getAsJsonObject().get("episode_id").getAsLong());

        JsonObject found = call("https://search.service.example/api/", "v2/search",
                "{\"app_codename\":\"cr\",\"search_terms\":\"rock\",\"country_code\":\"US\"}");
        assertEquals(2, found.getAsJsonArray("search_results").get(0).getAsJsonObject().get("id").getAsLong());
        String uuid = found.get("search_uuid").getAsString();
        JsonObject feedback = call("https://search.service.example/api/", "v2/search-feedback",
                "{\"app_codename\":\"cr\",\"search_uuid\":\"" + uuid + "\",\"clicked_object_id\":2}");
        assertEquals(0, feedback.get("error_code").getAsInt());
        assertEquals(uuid, server.searchFeedback.get(0).get("search_uuid").getAsString());

        JsonObject stats = call("https://stats.service.example/api/", "v2/statistics",
                "{\"app_codename\":\"cr\",\"plays\":[{\"radio_id\":1},{\"radio_id\":2}]}");
        assertEquals(2, stats.getAsJsonObject("received").get("plays").getAsInt());
        assertEquals(1, server.statistics.size());

        JsonObject playing = call("https://metadata-api.example/api/", "v2/metadata?radio_id=1&start_date=1790000180", null);
        assertEquals("Glass Harbour", playing.getAsJsonArray("radios_metadata").get(0).getAsJsonObject().get("track_name").getAsString());
    }
}
