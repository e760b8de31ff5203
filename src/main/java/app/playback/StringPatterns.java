package app.playback;

import ie.k_2;

/**
 * Abstract, so it cannot be instantiated directly. It only holds the shared pattern.
 */
public abstract class StringPatterns {

	// Matches any whitespace or newline character
	public static final k_2 whitespacePattern = new k_2("\\s|\\n");
}
