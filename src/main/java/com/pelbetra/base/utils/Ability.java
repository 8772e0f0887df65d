package com.pelbetra.base.utils;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.pelbetra.base.models.User;
import com.pelbetra.base.rx.Functions;
import com.pelbetra.base.services.AbilitiesService;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.text.CaseUtils;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds permission rules loaded from AbilitiesService and answers whether a user may take an
 * action on a subject. With no rules loaded, every check returns false.
 */
public class Ability {

  private static final String TAG = "Ability";

  private Collection<Rule> config = new LinkedList<>();

  private AbilitiesService abilitiesService;

  private static final Collection<Ability.Action> CRUD =
      Arrays.asList(
          Action.CREATE,
          Action.READ,
          Action.UPDATE,
          Action.DESTROY
      );

  public Ability(AbilitiesService abilitiesService) {
    this.abilitiesService = abilitiesService;
  }

  @SuppressLint("CheckResult")
  public void loadConfig() {
    // Failed fetches are retried with exponential backoff, and results are applied on the main
    // thread. An error that gets past the retries is only printed, so the previous rules stay in
    // place.
    abilitiesService.getAbilities()
        .retryWhen(Functions.exponentialBackoff(1000))
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::setConfig, Throwable::printStackTrace);
  }

  public void setConfig(@NonNull List<Object> config) {
    // Replaces the rules wholesale. Each raw entry becomes a Rule, and entries that fail to parse
    // still get in with action UNKNOWN.
    this.config.clear();
    this.config.addAll(Observable.from(config).map(Rule::new).toList().toBlocking().first());
  }

  /**
   * Determine if a {@link User} is able to take a particular  action on a given resource
   * @param user the target user for the permissions chec.
   * @param action the action to be taken. e.g. create/read/update/delete
   * @param subject the target subject of this ability.
   * @return boolean
   */
  public boolean can(User user, @NonNull Action action, @NonNull Object subject) {
    Collection<Rule> permissions = getRelevantRules(user, subject);

    // MANAGE grants every action, CRUD grants only the four CRUD actions, and anything else needs
    // an exact action match.
    if (!filter(permissions, permission -> permission.action == Action.MANAGE).isEmpty()) {
      return true;
    } else if (CRUD.contains(action) && !filter(permissions, permission -> permission.action == Action.CRUD).isEmpty()) {
      return true;
    } else {
      return !filter(permissions, permission -> permission.action == action).isEmpty();
    }
  }

  /**
   * Return the relevant rules that we are interested in for a given subject.
   * @param subject the target subject of this ability.
   * @return List of Permissions.
   */
  private Collection<Rule> getRelevantRules(User user, @NonNull Object subject) {
    if (user == null) {
      return new LinkedList<>();
    }

    final Collection<Rule> permissions = this.config;
    if (permissions == null) {
      return new LinkedList<>();
    }

    // Rules on the resource "all" apply to every subject and are always collected first.
    Collection<Rule> relevance = Observable.from(permissions)
        .filter(permission -> "all".equals(permission.resource))
        .toList().toBlocking().first();

    // A String subject is matched by value. Any other object is matched by its class's simple
    // name, so renaming a model class changes which rules apply to it.
    if (subject instanceof String) {
      relevance.addAll(filter(permissions, permission -> subject.equals(permission.resource)));
    } else {
      relevance.addAll(filter(permissions, permission -> subject.getClass().getSimpleName().equals(permission.resource)));
    }

    // A rule survives only if every condition equals the subject field of the same name. Keys are
    // snake_case and are turned into camelCase field names, e.g. "user_id" becomes userId. A
    // missing field fails the rule, and a rule with no conditions always passes.
    relevance = filter(relevance, permission ->
        Observable.from(translateConditions(user, permission.conditions).entrySet())
            .map(condition -> {
              try {
                String field = CaseUtils.toCamelCase(condition.getKey(), false, '_');
                // getDeclaredField only sees fields declared on the subject's own class, not
                // inherited ones.
                Field propertyField = subject.getClass().getDeclaredField(field);
                propertyField.setAccessible(true);
                return condition.getValue().equals(propertyField.get(subject));
              } catch (NoSuchFieldException | IllegalAccessException e) {
                return false;
              }
            })
            .reduce(true, (accumulator, result) -> accumulator && result)
            .toBlocking()
            .first()
    );

    return relevance;
  }

  /**
   * Iterates through all rules and allows filtering the results.
   * @param config a list of all the given rules.
   * @param predicate The filter to apply.
   * @return new configuration.
   */
  private Collection<Rule> filter(Collection<Rule> config, Func1<Rule, Boolean> predicate) {
    return Observable.from(config)
          .filter(predicate)
          .toList().toBlocking().first();
  }

  /**
   * Transpose a rule's conditions with the current details.
   * @param user target user of these conditions
   * @param conditions conditions to transpose.
   * @return the new conditions.
   */
  private Map<String, Object> translateConditions(User user, Map<String, Object> conditions) {
    // Works on a copy so the stored rule keeps its "$current_user_id" placeholder for the next
    // check.
    Map<String, Object> parsedConditions = new HashMap<>(conditions);

    for (Map.Entry<String, Object> entry : parsedConditions.entrySet()) {
     // A null condition value throws a NullPointerException here.
     switch (entry.getValue().toString()) {
       case "$current_user_id": {
         entry.setValue(user.id);
       }
     }

     parsedConditions.put(entry.getKey(), entry.getValue());
    }

    return parsedConditions;
  }

  public enum Action {
    CREATE,
    READ,
    UPDATE,
    DESTROY,
    FEATURE,
    MANAGE,
    CRUD,
    UNKNOWN
  }

  /**
   * A rule parsed from a {@link Map} like structure.
   */
  private static class Rule {

    Action action = Action.UNKNOWN;

    @Nullable
    String resource = null;

    Map<String, Object> conditions = new HashMap<>();

    Rule(Object rule) {
      if (rule instanceof Map) {
        Map rawRule = (Map) rule;
        try {
          action = Action.valueOf(String.valueOf(rawRule.get("action")).toUpperCase(Locale.US));
          resource = String.valueOf(rawRule.get("resource"));
          // If the rule has no "conditions" key the empty conditions are kept, so the rule
          // always passes its condition check.
          Map<String, Object> rawConditions = (Map<String, Object>) rawRule.get("conditions");
          if (rawConditions != null) {
            conditions = rawConditions;
          }
        } catch (Exception e) {
          Log.e(TAG, "Could not map rule.", e);
        }
      }
    }
  }
}
