/*
 * Empty class with no fields or methods; only its type carries meaning.
 */
package com.syvilio.tabscan.model;

public class UploadReport {
}
