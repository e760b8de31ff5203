/*
 * Reads a feed from a stream as text and passes it to parseItems. parseItems takes the first item
 * whose enclosure holds a valid URL and adds it to the sink with a track number and title. The
 * stream and reader are closed in every case. A read error is printed and adds nothing to the
 * sink.
 */
package feed.parse;

import Ia.AdUrlBuilder;
import Ye.PlaylistParser;
import com.google.common.net.MediaType;
import playlist.PlaylistSink;
import playlist.TrackProperties;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.CharBuffer;
import java.util.Collections;

public final class FeedParser
		extends PlaylistParser {

	/**
	 * Static, and reset at the start of each parse so track numbers start at 1 per playlist.
	 */
	public static int trackCounter = 0;

	static {
		Collections.singleton(MediaType.parse("video/x-ms-asf"));
	}

	/**
	 * Parses the content as HTML with Jsoup and walks item elements in document order. Because the
	 * loop breaks after the first valid URL, at most one track is added, and it is numbered 1.
	 */
	public static void parseItems(PlaylistSink playlist, String content) {
		trackCounter = 0;

		for (Element scraperItem : Jsoup.parse(content).getElementsByTag("item")) {
			Element enclosure = scraperItem.getElementsByTag("enclosure").isEmpty() ? null : scraperItem.getElementsByTag("enclosure").get(0);
			Element titleElement = scraperItem.getElementsByTag("title").isEmpty() ? null : scraperItem.getElementsByTag("title").get(0);
			// Items without an enclosure carry no media to play.
			if (enclosure == null) {
				continue;
			}
			String url = enclosure.attr("url");
			// Jsoup returns an empty string for a missing attribute, so the enclosure text is then
			// used as the URL.
			if (url == null || url.isEmpty()) {
				url = enclosure.text();
			}
			// The title is null when the item has no title element; it is still stored under
			// "title".
			final String title = titleElement == null ? null : titleElement.text();

			TrackProperties playlistItem = new TrackProperties();
			// The URL is trimmed before validation, and the trimmed form is stored. Items with an
			// invalid URL are skipped and the search continues.
			if (AdUrlBuilder.isValidUrl(url.trim())) {
				playlistItem.put("uri", url.trim());
				playlistItem.put("track", String.valueOf(++trackCounter));
				playlistItem.put("title", title);
				playlist.add(playlistItem);
				break;
			}
		}
	}

	@Override
	public final void parse(InputStream inputStream, PlaylistSink playlist) {
			BufferedReader bufferedReader = null;
			try {
				bufferedReader = new BufferedReader(new InputStreamReader(inputStream), 20000);
				CharBuffer allocate = CharBuffer.allocate(20000);
				StringBuilder sb = new StringBuilder();
				// read is called before the length check, so a chunk read once the builder reaches
				// 20000 is dropped. Partial reads can still overshoot: reads of 15000 and then
				// 20000 leave 35000 characters.
				while (bufferedReader.read(allocate) > 0 && sb.length() < 20000) {
					// flip exposes only the characters just read, and clear makes the whole buffer
					// writable again for the next read.
					sb.append(allocate.flip());
					allocate.clear();
				}
				parseItems(playlist, sb.toString());
			} catch (IOException e2) {
				e2.printStackTrace();
			} finally {
				AdUrlBuilder.closeStream(inputStream);
				AdUrlBuilder.closeReader(bufferedReader);
			}
	}
}
