package com.allen.jumai.model.adinfo;

/**
 * One element of AdInfoRootEntity.RESULT; nothing reads its fields.
 */
public class AdInfoEntity {
}
