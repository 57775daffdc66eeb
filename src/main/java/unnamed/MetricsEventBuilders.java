/*
 * Static wrappers over the platform media metrics API: they create network, playback error and
 * playback state event builders, set track state, frame rate and change reason on a track change
 * builder, and check a log session id.
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;

public abstract class MetricsEventBuilders {
   public static NetworkEvent.Builder newNetworkEventBuilder() {
      return new NetworkEvent.Builder();
   }

   public static PlaybackErrorEvent.Builder newPlaybackErrorEventBuilder() {
      return new PlaybackErrorEvent.Builder();
   }

   public static PlaybackStateEvent.Builder newPlaybackStateEventBuilder() {
      return new PlaybackStateEvent.Builder();
   }

   public static void clearTrackState(TrackChangeEvent.Builder builder) {
      // Marks the track as off; setTrackStateOn below is its counterpart.
      builder.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
   }

   public static void setFrameRate(TrackChangeEvent.Builder builder, float frameRate) {
      builder.setVideoFrameRate(frameRate);
   }

   public static void setChangeReason(TrackChangeEvent.Builder builder, int reason) {
      builder.setTrackChangeReason(reason);
   }

   /**
    * True only when the id equals LOG_SESSION_ID_NONE; a null id throws NullPointerException.
    */
   public static boolean isNoneSession(LogSessionId sessionId) {
      return sessionId.equals(LogSessionId.LOG_SESSION_ID_NONE);
   }

   public static void setTrackStateOn(TrackChangeEvent.Builder builder) {
      builder.setTrackState(TrackChangeEvent.TRACK_STATE_ON);
   }
}
