/*
 * Three account kinds: supplier, purchasing and visitor.
 */
package cn.sylarel.xinangou.lib.base.enums;

public enum AccountType {
    SUPPLIER, PURCHASING, VISITOR
}
