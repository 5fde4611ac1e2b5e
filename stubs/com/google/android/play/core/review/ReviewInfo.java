// Stand-in for the store's review token.
package com.google.android.play.core.review;

public class ReviewInfo {
}
