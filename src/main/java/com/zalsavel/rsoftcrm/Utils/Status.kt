/*
 * Names three states: loading, success and error.
 */
package com.zalsavel.rsoftcrm.Utils

enum class Status {
    LOADING,
    SUCCESS,
    ERROR,

}
