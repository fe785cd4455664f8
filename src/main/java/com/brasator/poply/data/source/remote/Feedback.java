/*
 * Declares a Feedback type that adds no fields or methods to PoplyApiModel.
 */
package com.brasator.poply.data.source.remote;

public class Feedback extends PoplyApiModel {
}
