/*
 * Holds four audio attribute values (content type, flags, usage, allowed capture policy) as an
 * immutable value that can be written to a Bundle, read back, and turned into a platform
 * AudioAttributes. Instances come from the nested builder, whose defaults are 0, 0, 1 and 1. The
 * Bundle reader starts from those defaults and overrides only the keys that are present. The
 * platform object is built on first request and then reused.
 */
package com.applovin.impl;

import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;

import com.google.android.exoplayer2.Bundleable;

public final class l1 implements Bundleable {
   /**
    * Instance holding every builder default.
    */
   public static final l1 g = (new l1.b_2()).a();
   public static final Bundleable.Creator<l1> h = l1::b;
   public final int d;
   public final int a;
   public final int b;
   /**
    * Cache for a(); left out of equals and hashCode.
    */
   private AudioAttributes f;
   public final int c;

   private l1(int contentType, int flags, int usage, int allowedCapturePolicy) {
      this.a = contentType;
      this.b = flags;
      this.c = usage;
      this.d = allowedCapturePolicy;
   }

   // Bundle key of the field with the given index
   private static String a(int index) {
      // Indexes 0 to 3 stand for contentType, flags, usage and capture policy, giving the keys "0"
      // to "3".
      return Integer.toString(index, 36);
   }

   /**
    * A missing key keeps the builder default, so an empty Bundle yields an instance equal to g.
    */
   private static l1 a(Bundle bundle) {
      l1.b_2 builder = new l1.b_2();
      if (bundle.containsKey(a(0))) {
         builder.b(bundle.getInt(a(0)));
      }

      if (bundle.containsKey(a(1))) {
         builder.c(bundle.getInt(a(1)));
      }

      if (bundle.containsKey(a(2))) {
         builder.d(bundle.getInt(a(2)));
      }

      if (bundle.containsKey(a(3))) {
         builder.a(bundle.getInt(a(3)));
      }

      return builder.a();
   }

   public static l1 b(Bundle bundle) {
      return a(bundle);
   }

   @Override
   public Bundle toBundle() {
      Bundle bundle = new Bundle();
      // Every field is written, so this Bundle round-trips through h to an equal instance.
      bundle.putInt(a(0), this.a);
      bundle.putInt(a(1), this.b);
      bundle.putInt(a(2), this.c);
      bundle.putInt(a(3), this.d);
      return bundle;
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (o != null && l1.class == o.getClass()) {
         l1 other = (l1)o;
         if (this.a != other.a || this.b != other.b || this.c != other.c || this.d != other.d) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public AudioAttributes a() {
      if (this.f == null) {
         AudioAttributes.Builder builder = (new AudioAttributes.Builder()).setContentType(this.a).setFlags(this.b).setUsage(this.c);
         // The capture policy is applied only from API 29. Otherwise d never reaches
         // the built attributes.
         if (Build.VERSION.SDK_INT >= 29) {
            builder.setAllowedCapturePolicy(this.d);
         }

         this.f = builder.build();
      }

      return this.f;
   }

   @Override
   public int hashCode() {
      // 527 is 17 times 31. For the defaults 0, 0, 1, 1: 527·31 = 16337, then ·31 = 506447, +1 and
      // ·31 = 15699888, +1 = 15699889.
      return (((this.a + 527) * 31 + this.b) * 31 + this.c) * 31 + this.d;
   }

   /**
    * Each setter returns the builder for chaining, and every a() call makes a new instance from
    * the current values.
    */
   public static final class b_2 {
      private int d;
      private int a;
      private int b;
      private int c;

      public b_2() {
         this.a = 0;
         this.b = 0;
         this.c = 1;
         this.d = 1;
      }

      public l1.b_2 a(int allowedCapturePolicy) {
         this.d = allowedCapturePolicy;
         return this;
      }

      public l1 a() {
         return new l1(this.a, this.b, this.c, this.d);
      }

      public l1.b_2 b(int contentType) {
         this.a = contentType;
         return this;
      }

      public l1.b_2 c(int flags) {
         this.b = flags;
         return this;
      }

      public l1.b_2 d(int usage) {
         this.c = usage;
         return this;
      }
   }
}
