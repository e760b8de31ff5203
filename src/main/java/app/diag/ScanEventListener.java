/*
 * Six callbacks named for scan and packet events; each receives a metadata, text or video
 * listener.
 */
package app.diag;

public interface ScanEventListener {
   void onPacketReceived(MetadataListener listener);

   void onScanFinish(TextListener listener);

   void onPacketSent(MetadataListener listener);

   void onScanStop(TextListener listener);

   void onScanResult(VideoListener listener);

   void onScanStart(VideoListener listener);
}
