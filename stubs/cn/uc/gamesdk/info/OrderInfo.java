/* Stand-in for the UC game SDK's paid order: no payment is made here, so none is ever filled. */
package cn.uc.gamesdk.info;

public class OrderInfo {
}
