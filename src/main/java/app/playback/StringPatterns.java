package app.playback;

import kotlin.text.Regex;

/**
 * Abstract, so it cannot be instantiated directly. It only holds the shared pattern.
 */
public abstract class StringPatterns {

	// Matches any whitespace or newline character
	public static final Regex whitespacePattern = new Regex("\\s|\\n");
}
