package com.quasavio.kanaha.datacentermodel.util;

import java.util.ArrayList;

/**
 * The rows of a limited select.
 */
public class TruncatedCollection extends ArrayList {
}
