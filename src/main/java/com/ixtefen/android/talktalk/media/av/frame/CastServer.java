/*
 * Holds a cast server's address as the string IpAddressConverter produces, its port, a token and
 * an encryption flag. CREATOR and writeToParcel carry the address, port and token through Android
 * Parcels.
 */
package com.ixtefen.android.talktalk.media.av.frame;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixtefen.android.talktalk.util.IpAddressConverter;
import com.ixtefen.android.talktalk.util.convert.UnsignedIntConverter;

public class CastServer implements Parcelable {
  private String ip;
  private int port;
  private long token;
  private boolean encrypted;

  public static final Creator<CastServer> CREATOR = new Creator<CastServer>() {
    @Override
    public CastServer createFromParcel(Parcel in) {
      return new CastServer(in);
    }

    @Override
    public CastServer[] newArray(int size) {
      return new CastServer[size];
    }
  };

  public CastServer(int ipInt, int port, boolean encrypted) {
    // Only negative ints, those with the top bit set, go through UnsignedIntConverter and the long
    // form of toIpString; a non-negative value is passed as is.
    if (ipInt < 0) {
      //read the address as unsigned
      this.ip = IpAddressConverter.toIpString(UnsignedIntConverter.toUnsignedLong(Integer.valueOf(ipInt)).longValue());
    } else {
      this.ip = IpAddressConverter.toIpString(ipInt);
    }
    this.port = port;
    this.encrypted = encrypted;
  }

  /**
   * Reads string, int, long in the same order writeToParcel writes them; changing one order
   * without the other shifts every field.
   */
  protected CastServer(Parcel in) {
    ip = in.readString();
    port = in.readInt();
    token = in.readLong();
  }

  public String getIp() {
    return ip;
  }

  public int getPort() {
    return port;
  }

  @Override
  public String toString() {
    return "CastServer{" +
        "mIp='" + ip + '\'' +
        ", mPort=" + port +
        ", token=" + token +
        '}';
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(ip);
    dest.writeInt(port);
    dest.writeLong(token);
  }

  public boolean isEncrypted() {
    return encrypted;
  }
}
