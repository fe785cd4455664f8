package com.melvitra.android.library.sslsocketfactory;

public final class R {
  private R() {
  }

  public static final class raw {
    public static final int mobile_agreements_ca_der = 2131755008;

    public static final int mobile_agreements_ca_pem = 2131755009;

    public static final int wildcard_melvitra_der = 2131755010;

    private raw() {
    }
  }

  public static final class string {
    public static final int app_name = 2131820600;

    private string() {
    }
  }

  public static final class xml {
    public static final int network_security_config = 2132017155;

    private xml() {
    }
  }
}
