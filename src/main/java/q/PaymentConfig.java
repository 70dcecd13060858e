/*
 * Three shared static strings, null until something assigns them.
 */
package q;

/** The package, currency and country of the payment being started. */
public class PaymentConfig {
    public static String a, d, f;
}
