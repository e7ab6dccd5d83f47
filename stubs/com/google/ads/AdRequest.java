// Stand-in for the old AdMob SDK (an ad service, not rebuilt here): shows no ad, keeps what it is given.
package com.google.ads;

public class AdRequest {
}
