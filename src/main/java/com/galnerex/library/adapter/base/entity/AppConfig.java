package com.galnerex.library.adapter.base.entity;

/**
 * The base of the mock exam's area and grade filter rows; it holds nothing of its own.
 */
public class AppConfig {
}
