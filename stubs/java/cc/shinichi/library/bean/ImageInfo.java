// Stand-in for BigImageViewPager (cc.shinichi.library.bean): only the members this app calls; a picture's thumbnail and original URLs.
package cc.shinichi.library.bean;

public class ImageInfo {
}
