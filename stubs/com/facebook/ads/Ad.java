// Stand-in for Facebook's Audience Network SDK: an ad, as its listener's callbacks name it.
package com.facebook.ads;

public interface Ad {
}
