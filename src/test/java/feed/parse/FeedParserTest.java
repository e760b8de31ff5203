package feed.parse;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import playlist.PlaylistSink;
import playlist.TrackProperties;

/** A feed resolves to its first item whose enclosure has a valid address. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FeedParserTest {
    @Test
    public void theFirstPlayableEnclosureBecomesTheTrack() {
        String feed = "<rss><channel><title>Show</title>"
                + "<item><title>No media</title></item>"
                + "<item><title>Bad</title><enclosure url=\"not a url\"/></item>"
                + "<item><title>Episode 2</title><enclosure url=\" https://media.example/2.mp3 \"/></item>"
                + "<item><title>Episode 1</title><enclosure url=\"https://media.example/1.mp3\"/></item>"
                + "</channel></rss>";
        PlaylistSink sink = new PlaylistSink();

        new FeedParser().parse(new ByteArrayInputStream(feed.getBytes(StandardCharsets.UTF_8)), sink);

        assertEquals(1, sink.getSinkEntries().size());
        TrackProperties track = sink.getSinkEntries().get(0);
        assertEquals("https://media.example/2.mp3", track.get("uri"));
        assertEquals("Episode 2", track.get("title"));
    }
}
