/*
 * Wraps an eUICC manager, a telephony manager and an SDK gate, any of which may be null, and reads
 * eSIM details through them. Each getter returns null when the object it needs is absent, so
 * callers must handle a null result. getCardId also needs the gate to report support before it
 * asks the telephony manager. equals and hashCode compare the three references field by field and
 * treat two nulls as equal.
 */
package app.diag;

import android.telephony.TelephonyManager;
import android.telephony.euicc.EuiccInfo;
import android.telephony.euicc.EuiccManager;

import platform.SdkInfo;

public final class EuiccStatus {
   public final EuiccManager euiccManager;
   public final TelephonyManager telephonyManager;
   public final SdkInfo featureGate;

   public EuiccStatus(EuiccManager euiccManager, TelephonyManager telephonyManager, SdkInfo featureGate) {
      this.euiccManager = euiccManager;
      this.telephonyManager = telephonyManager;
      this.featureGate = featureGate;
   }

   public final Integer getCardId() {
      TelephonyManager manager = this.telephonyManager;
      if (manager != null) {
         SdkInfo gate = this.featureGate;
         // The card id is read only when the gate exists and reports support; otherwise the result
         // is null, the same as when the telephony manager is missing.
         if (gate != null && gate.isSupported()) {
            return manager.getCardIdForDefaultEuicc();
         }
      }

      return null;
   }

   public final String getOsVersion() {
      EuiccManager manager = this.euiccManager;
      if (manager != null) {
         // getEuiccInfo may itself return null, so a null version covers both a missing manager
         // and missing info.
         EuiccInfo info = manager.getEuiccInfo();
         if (info != null) {
            return info.getOsVersion();
         }
      }

      return null;
   }

   public final Boolean isEuiccEnabled() {
      EuiccManager manager = this.euiccManager;
      // The boxed result keeps three states: true, false, or null when no manager is present.
      return manager != null ? manager.isEnabled() : null;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         boolean result = false;
         // An exact class match is used rather than instanceof, and null or any other type gives
         // false.
         if (other != null && EuiccStatus.class == other.getClass()) {
            EuiccStatus that = (EuiccStatus)other;
            EuiccManager ownEuicc = this.euiccManager;
            if (ownEuicc != null) {
               if (!ownEuicc.equals(that.euiccManager)) {
                  return false;
               }
            } else if (that.euiccManager != null) {
               return false;
            }

            TelephonyManager otherTelephony = that.telephonyManager;
            TelephonyManager ownTelephony = this.telephonyManager;
            if (ownTelephony != null) {
               if (!ownTelephony.equals(otherTelephony)) {
                  return false;
               }
            } else if (otherTelephony != null) {
               return false;
            }

            // The last field decides the result: the gates must be equal, or both null.
            SdkInfo otherGate = that.featureGate;
            SdkInfo ownGate = this.featureGate;
            if (ownGate != null) {
               result = ownGate.equals(otherGate);
            } else if (otherGate == null) {
               result = true;
            }

            return result;
         } else {
            return false;
         }
      }
   }

   public int hashCode() {
      EuiccManager manager = this.euiccManager;
      int telephonyHash = 0;
      int euiccHash;
      if (manager != null) {
         euiccHash = manager.hashCode();
      } else {
         euiccHash = 0;
      }

      // Fields combine as ((e*31)+t)*31+g with 0 for each null; for example, hashes 1, 2 and 3
      // give (31+2)*31+3 = 1026.
      int hash = euiccHash * 31;
      TelephonyManager telephony = this.telephonyManager;
      if (telephony != null) {
         telephonyHash = telephony.hashCode();
      }

      SdkInfo gate = this.featureGate;
      return (hash + telephonyHash) * 31 + (gate != null ? gate.hashCode() : 0);
   }
}
