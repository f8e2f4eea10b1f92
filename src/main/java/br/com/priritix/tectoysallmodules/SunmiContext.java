/*
 * Holds a Sunmi custom API handle and an Android Context together, so both can be passed around as
 * one value.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import sunmi.paylib.SunmiCustomApi;

public final class SunmiContext
{
  /**
   * Both fields are final and set only in the constructor.
   */
  public final SunmiCustomApi sunmiApi;
  public final Context context;
  
  public SunmiContext(SunmiCustomApi sunmiApi, Context context)
  {
    this.sunmiApi = sunmiApi;
    this.context = context;
  }
}
