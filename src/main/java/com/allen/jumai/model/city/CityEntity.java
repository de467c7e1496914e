package com.allen.jumai.model.city;

/**
 * One element of CityRootEntity.RESULT; nothing reads its fields.
 */
public class CityEntity {
}
