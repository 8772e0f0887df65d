/*
 * One database write, run later by calling perform; it may throw.
 */
package com.pelbetra.base.utils.db;

/**
 * A database write that runs when perform is called and returns what the DAO returned.
 */
public interface DbOp {
    Number perform() throws Exception;
}
