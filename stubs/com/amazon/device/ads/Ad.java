// Stand-in for Amazon's mobile ads SDK: an ad, as its listener's callbacks name it.
package com.amazon.device.ads;

public interface Ad {
}
