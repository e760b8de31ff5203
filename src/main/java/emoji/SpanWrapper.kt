package emoji

/** The span that stands for one emoji in a text (AndroidX emoji2). */
typealias SpanWrapper = androidx.emoji2.text.EmojiSpan
