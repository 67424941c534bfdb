/*
 * Holds one filtered-word entry (id, text, change time and operator user id) as a plain bean.
 * Every field is a boxed Long or a String, so each reads as null until set, and the setters store
 * values without checks.
 */
package com.eldanex.backstage.model.guagua_res_center_q;

public class WordsFilter {
  private Long word_id;
  private String word_txt;
  private Long change_time;
  private Long oper_user_id;

  public Long getWord_id() {
    return word_id;
  }

  public void setWord_id(Long word_id) {
    this.word_id = word_id;
  }

  public String getWord_txt() {
    return word_txt;
  }

  public void setWord_txt(String word_txt) {
    this.word_txt = word_txt;
  }

  public Long getChange_time() {
    return change_time;
  }

  public void setChange_time(Long change_time) {
    this.change_time = change_time;
  }

  public Long getOper_user_id() {
    return oper_user_id;
  }

  public void setOper_user_id(Long oper_user_id) {
    this.oper_user_id = oper_user_id;
  }
}
