/*
 * Static URL checks: one matches the fixed recovery-retry address exactly, and the other admits
 * only https links with a host, simple tel numbers, or mailto.
 */
package com.lanrelia.app;

import java.net.URI;

final class MobileLinkPolicy {
  private MobileLinkPolicy() {}

  static boolean isRecoveryRetry(String url) {
    return "https://app.example/mobile-retry".equals(url);
  }

  static boolean isExternalAllowed(String url) {
    if (url == null || url.trim().isEmpty() || url.contains("\r") || url.contains("\n")) {
      return false;
    }

    try {
      URI uri = URI.create(url);
      if (uri.getUserInfo() != null) return false;
      String scheme = uri.getScheme();
      if ("https".equals(scheme)) return uri.getHost() != null;
      // Allows digits, spaces, parentheses, hyphens and one leading plus, e.g. tel:+1 (555) 010.
      if ("tel".equals(scheme)) return uri.getSchemeSpecificPart().matches("\\+?[0-9 ()-]+");
      if ("mailto".equals(scheme)) return !uri.getSchemeSpecificPart().contains("\r")
          && !uri.getSchemeSpecificPart().contains("\n");
      return false;
    } catch (IllegalArgumentException error) {
      return false;
    }
  }
}
