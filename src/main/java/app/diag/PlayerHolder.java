/*
 * Serializable holder for an ExoPlayer; the transient player is skipped by serialization and reads
 * back null.
 */
package app.diag;

import com.google.android.exoplayer2.ExoPlayer;

import java.io.Serializable;

public final class PlayerHolder implements Serializable {
   public final transient ExoPlayer player;

   public PlayerHolder(ExoPlayer player) {
      this.player = player;
   }
}
