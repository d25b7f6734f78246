// Stand-in for the ad SDK's ad model.
package com.telveza.ads.ad.models;

public class Ad
{
}
